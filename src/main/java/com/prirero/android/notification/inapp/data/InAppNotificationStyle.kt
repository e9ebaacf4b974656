package com.prirero.android.notification.inapp.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds the styling of an in-app notification: an optional icon URL plus icon, text and background
 * colors. They are parceled in the order iconUrl, iconColor, textColor, backgroundColor, and
 * Creator must read them back in exactly that order. Only iconUrl may be null; the other three
 * reads are asserted non-null and throw if the parcel holds null there.
 */
data class InAppNotificationStyle(
    val iconUrl: String?,
    val iconColor: String,
    val textColor: String,
    val backgroundColor: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        parcel.writeString(iconColor)
        parcel.writeString(textColor)
        parcel.writeString(backgroundColor)
    }

    class Creator : Parcelable.Creator<InAppNotificationStyle> {
        override fun createFromParcel(parcel: Parcel): InAppNotificationStyle {
            return InAppNotificationStyle(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InAppNotificationStyle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InAppNotificationStyle> = Creator()
    }
}
