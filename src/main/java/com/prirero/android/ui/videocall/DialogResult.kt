package com.prirero.android.ui.videocall

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * A fresh random id makes each result unequal to earlier ones, even when both are unhandled.
 */
@Parcelize
data class DialogResult(
    private val uuid: UUID,
    val handled: Boolean
) : Parcelable {

    companion object {
        /**
         * Returns a copy with the same id; the original result is left unchanged.
         */
        fun markHandled(result: DialogResult) = result.copy(handled = true)
    }

    // A new, unhandled result with a random id
    constructor() : this(UUID.randomUUID(), false)
}
