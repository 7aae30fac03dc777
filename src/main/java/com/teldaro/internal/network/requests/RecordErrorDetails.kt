/*
 * Holds four strings, with cause and callSite defaulting to empty. It converts to JSON through
 * Moshi and to and from an Android Parcel, writing and reading the strings in declaration order.
 */
package com.teldaro.internal.network.requests

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecordErrorDetails(
    val message: String,
    val stack: String,
    val cause: String = "",
    val callSite: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecordErrorDetails> =
            object : Parcelable.Creator<RecordErrorDetails> {
                override fun createFromParcel(source: Parcel): RecordErrorDetails{
                    // Strings are read back in exactly the order writeToParcel writes them, so the
                    // two methods must change together; each !! throws if the parcel yields null.
                    return RecordErrorDetails(source.readString()!!, source.readString()!!, source.readString()!!, source.readString()!!)
                }

                override fun newArray(size: Int): Array<RecordErrorDetails?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        dest.writeString(stack)
        dest.writeString(cause)
        dest.writeString(callSite)
    }
}
