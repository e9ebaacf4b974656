/*
 * Lets a pending script entry be passed through an Android Parcel: writeToParcel stores the id and
 * then the script info as a Serializable, and the Creator reads them back in that same order.
 */
package com.prirero.android.models.pdf

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.AppScriptInfo

import java.io.Serializable

data class PendingAppScriptDoc(
        var id: String = "pending_app_script",
        @JsonProperty("scrip_info")
        var scriptInfo: AppScriptInfo) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The cast throws ClassCastException at write time if the AppScriptInfo instance is not
        // Serializable.
        parcel.writeSerializable(scriptInfo as Serializable)
    }

    class Creator : Parcelable.Creator<PendingAppScriptDoc> {
        override fun createFromParcel(source: Parcel): PendingAppScriptDoc =
                PendingAppScriptDoc(source.readString()!!, source.readSerializable() as AppScriptInfo)

        override fun newArray(size: Int): Array<PendingAppScriptDoc?> = Array(size, init = { null })
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PendingAppScriptDoc> = Creator()
    }
}
