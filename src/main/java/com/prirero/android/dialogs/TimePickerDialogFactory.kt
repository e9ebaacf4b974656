package com.prirero.android.dialogs

import android.app.TimePickerDialog
import android.content.Context

/**
 * A time picker whose chosen minute is rounded down to a whole [incrementSize] minutes before it
 * reaches the listener, e.g. 14:47 with an increment of 15 gives 14:45.
 */
class TimePickerDialogFactory(
    context: Context,
    listener: OnTimeSetListener,
    hourOfDay: Int,
    minute: Int,
    is24HourView: Boolean,
    incrementSize: Int
) : TimePickerDialog(
    context,
    { view, hour, min ->
        val step = if (incrementSize > 0) incrementSize else 1
        listener.onTimeSet(view, hour, min / step * step)
    },
    hourOfDay,
    minute,
    is24HourView
)
