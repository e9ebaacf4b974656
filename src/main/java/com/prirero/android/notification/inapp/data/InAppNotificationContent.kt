package com.prirero.android.notification.inapp.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds the title and subtitle of an in-app notification. Both are written to a Parcel in that
 * order and read back in the same order through CREATOR, which Android finds by its field name. A
 * null string read back throws because of the non-null assertions.
 */
data class InAppNotificationContent(
    val title: String,
    val subtitle: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
    }

    class Creator : Parcelable.Creator<InAppNotificationContent> {
        override fun createFromParcel(parcel: Parcel): InAppNotificationContent {
            return InAppNotificationContent(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<InAppNotificationContent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppNotificationContent> = Creator()
    }
}
