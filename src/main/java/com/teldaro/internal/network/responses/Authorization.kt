/*
 * Carries an authorization response with a required vid and optional token and uid. It can be read
 * from JSON through Moshi and passed between Android components as a Parcelable.
 */
package com.teldaro.internal.network.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Authorization constructor(
    val vid: String,
    val token: String?,
    val uid: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes vid, token and uid in this order, and createFromParcel reads them back in the same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(vid)
        parcel.writeString(token)
        parcel.writeString(uid)
    }

    class AuthorizationCreator : Parcelable.Creator<Authorization> {
        override fun createFromParcel(parcel: Parcel): Authorization {
            // The !! throws a NullPointerException if the first string is null, which keeps vid
            // non-null.
            return Authorization(parcel.readString()!!, parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Authorization?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Authorization> = AuthorizationCreator()
    }
}
