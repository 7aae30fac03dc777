/*
 * Holds three strings, a RecordErrorDetails and a Metadata, which defaults to Metadata() when not
 * given. It can be turned into JSON through Moshi or passed as an Android Parcel, where each
 * nested object writes itself inline.
 */
package com.teldaro.internal.network.requests

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordError(
        val envId: String,
        val vid: String,
        val userAgent: String,
        val err: RecordErrorDetails,
        val metadata: Metadata = Metadata()) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordError> = object : Parcelable.Creator<RecordError> {
            override fun createFromParcel(source: Parcel?): RecordError {
                // Reads in the same order that writeToParcel writes: the three strings first, then
                // err and metadata through their own CREATORs. A null source or a null string
                // throws at the !!.
                return RecordError(source!!.readString()!!, source.readString()!!, source.readString()!!,
                        RecordErrorDetails.CREATOR.createFromParcel(source),
                        Metadata.CREATOR.createFromParcel(source))
            }

            override fun newArray(size: Int): Array<RecordError?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(envId)
        dest.writeString(vid)
        dest.writeString(userAgent)
        err.writeToParcel(dest, 0)
        metadata.writeToParcel(dest, 0)
    }
}
