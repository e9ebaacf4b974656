/*
 * Time picker dialog whose minute spinner moves in fixed steps. The spinner holds a step index,
 * not minutes, so values are divided by minuteStep on the way in and multiplied on the way out.
 * onAttachedToWindow finds the platform picker views and rebuilds the minute spinner's range and
 * labels. updateTime and the positive button work only after that lookup has set timePicker.
 */
package o

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.widget.NumberPicker
import android.widget.TimePicker
import com.vattenfall.prirero.R
import kotlin.math.max

class UiRumDebugListenerCompanion(
        context: Context?, private val listener: TimePickerDialog.OnTimeSetListener?,
        hour: Int, minute: Int, is24Hour: Boolean, step: Int)
    : TimePickerDialog(
        context,
        R.style.SpinnerTimePickerDialog,
        listener,
        hour,
        minute / step,
        is24Hour
) {
    //region Vars
    val minuteStep: Int = max(1, step)
    //endregion

    //region View
    private var timePicker: TimePicker? = null
    //endregion

    override fun updateTime(hourOfDay: Int, minuteOfHour: Int) {
        timePicker?.hour = hourOfDay
        // Example: 30 minutes with step 15 selects index 2.
        timePicker?.minute = minuteOfHour / minuteStep
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                cancel()
            }
            DialogInterface.BUTTON_POSITIVE -> {
                timePicker?.run {
                    // Converts the index back to minutes: index 2 with step 15 reports 30.
                    listener?.onTimeSet(this, hour, minute * minuteStep)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Looked up by the platform's internal id name, so timePicker stays null if no view has
        // that id.
        timePicker = findViewById(Resources.getSystem().getIdentifier("timePicker", "id", "android"))

        val timePickerMinute = timePicker?.findViewById(
                Resources.getSystem().getIdentifier("minute", "id", "android")
        ) as NumberPicker?

        timePickerMinute?.setOnValueChangedListener(null)
        timePickerMinute?.minValue = 0
        // Example: step 15 gives indices 0..3, shown by the labels below as 00, 15, 30, 45.
        timePickerMinute?.maxValue = 60 / minuteStep - 1

        timePickerMinute?.displayedValues =
                generateSequence(0) { it + minuteStep }.takeWhile { it < 60 }.map { "%02d".format(it) }
                        .toList().toTypedArray()
    }
}
