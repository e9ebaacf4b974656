/*
 * Holds one selectable entry with an id, an icon URL and a title, filled from JSON by Jackson and
 * made Parcelable for Android parcels.
 */
package com.prirero.android.models.block.common.select.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class SelectableContent(

    @JsonProperty("id")
    val id: String = "",

    @JsonProperty("icon_url")
    val iconUrl: String = "",

    @JsonProperty("title")
    val title: String = ""

) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectableContent> = Creator()
    }

    /**
     * The write order must match the reads in createFromParcel, because parcel values are read
     * back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(iconUrl)
        parcel.writeString(title)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SelectableContent> {
        /**
         * Each `!!` throws on a null string, but a parcel written by writeToParcel holds only
         * non-null fields.
         */
        override fun createFromParcel(parcel: Parcel): SelectableContent {
            return SelectableContent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SelectableContent?> {
            return arrayOfNulls(size)
        }
    }

}
