package com.prirero.android.ui.videocall

import android.os.Parcel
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

    // The parcelize compiler plugin is not part of this build, so the parcel form is written out.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(uuid)
        dest.writeInt(if (handled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DialogResult> {
            override fun createFromParcel(source: Parcel) = DialogResult(source.readSerializable() as UUID, source.readInt() == 1)
            override fun newArray(size: Int) = arrayOfNulls<DialogResult>(size)
        }

        /**
         * Returns a copy with the same id; the original result is left unchanged.
         */
        fun markHandled(result: DialogResult) = result.copy(handled = true)
    }

    // A new, unhandled result with a random id
    constructor() : this(UUID.randomUUID(), false)
}
