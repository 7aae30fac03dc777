/*
 * Holds three optional display strings from JSON, read by a Moshi-generated adapter, and carries
 * them through an Android Parcel. writeToParcel and createFromParcel must keep the same field
 * order, because the parcel stores values by position only.
 */
package com.teldaro.internal.network.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Properties(
    val captionText: String? = null,
    val buttonText: String? = null,
    val openTextPlaceholder: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(captionText)
        parcel.writeString(buttonText)
        parcel.writeString(openTextPlaceholder)
    }

    companion object CREATOR : Parcelable.Creator<Properties> {
        /**
         * A null written by writeString comes back as null here, so absent strings stay absent.
         */
        override fun createFromParcel(parcel: Parcel): Properties {
            return Properties(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Properties?> {
            return arrayOfNulls(size)
        }
    }
}
