/*
 * Carries one session's details between Android components as a Parcelable. writeToParcel writes
 * the fields in a fixed order, and CREATOR's createFromParcel reads them back in that same order,
 * so the two must change together. The nullable Boolean is stored as a presence flag, and tags are
 * stored as a count followed by one Serializable per tag.
 */
package com.prirero.android.offline.sessiondetails

import android.os.Parcel
import android.os.Parcelable
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import java.util.ArrayList

internal data class SessionDetails(
    val id: String?,
    val title: String?,
    val date: String?,
    val hours: String?,
    val location: String?,
    val isUserRegistered: Boolean?,
    val description: String?,
    val speakers: List<String>?,
    val tags: List<RegularAgendaRowInfo.Tag>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(date)
        parcel.writeString(hours)
        parcel.writeString(location)
        // The nullable Boolean takes one or two ints: null writes 0; true writes 1 then 1; false
        // writes 1 then 0.
        when (isUserRegistered) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (isUserRegistered) 1 else 0)
            }
        }
        parcel.writeString(description)
        parcel.writeStringList(speakers)
        // The count comes first so the reader knows how many Serializable entries follow.
        parcel.writeInt(tags.size)

        for (tag in this.tags) {
            parcel.writeSerializable(tag)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SessionDetails> {
            override fun createFromParcel(parcel: Parcel): SessionDetails {
                val id = parcel.readString()
                val title = parcel.readString()
                val date = parcel.readString()
                val hours = parcel.readString()
                val location = parcel.readString()

                val isUserRegisteredRetrieved = parcel.readInt()
                // A flag of 0 means null, so the second int is read only when the flag is nonzero,
                // matching the writer.
                val isUserRegistered: Boolean? = when (isUserRegisteredRetrieved) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
                val description = parcel.readString()

                // A null speakers list written by writeStringList comes back as null here.
                val speakers = parcel.createStringArrayList()

                val sizeOfTags = parcel.readInt()
                val tags = ArrayList<Any?>(sizeOfTags)

                for (item in 0 until sizeOfTags) {
                    tags += parcel.readSerializable()
                }

                // The cast is not checked at runtime; the list holds whatever readSerializable
                // returned, in written order.
                @Suppress("UNCHECKED_CAST")
                return SessionDetails (
                    id, title, date, hours, location,
                    isUserRegistered, description, speakers, tags as List<RegularAgendaRowInfo.Tag>
                )
            }

            override fun newArray(size: Int): Array<SessionDetails?> = arrayOfNulls(size)
        }
    }
}
