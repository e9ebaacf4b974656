/*
 * Maps a JSON activation reply with a status, a token, a create-account flag and a form of named
 * ActivationInfo.Field entries, and makes it Parcelable so it can pass between Android components.
 * writeToParcel and Creator.createFromParcel must use the same field order: status, token, the
 * flag as an int, then the form's entry count followed by key and serialized value pairs.
 */
package com.prirero.android.activation.data

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.ActivationInfo
import java.io.Serializable
import java.util.HashMap

data class DsEmailActivationResponse(
    @JsonProperty("status") val status: String = "",
    @JsonProperty("token") val token: String = "",
    @JsonProperty("create_account") val createAccount: Boolean = false,
    @JsonProperty("form") val form: HashMap<String, ActivationInfo.Field> = HashMap()
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(token)
        // The flag is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (createAccount) 1 else 0)
        // The count is written first so the reader knows how many key-value pairs follow; an empty
        // form writes just 0.
        parcel.writeInt(form.size)
        for ((key, value) in form) {
            parcel.writeString(key)
            parcel.writeSerializable(value)
        }
    }

    class Creator : Parcelable.Creator<DsEmailActivationResponse> {
        override fun createFromParcel(parcel: Parcel): DsEmailActivationResponse {
            val status = parcel.readString()!!
            val token = parcel.readString()!!
            val createAccount = parcel.readInt() != 0
            val count = parcel.readInt()
            val map = HashMap<String?, Serializable?>(count)
            for (i in 0 until count) {
                map[parcel.readString()] = parcel.readSerializable()
            }
            @Suppress("UNCHECKED_CAST")
            return DsEmailActivationResponse(status, token, createAccount, map as HashMap<String, ActivationInfo.Field>)
        }

        override fun newArray(size: Int): Array<DsEmailActivationResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DsEmailActivationResponse> = Creator()
    }
}
