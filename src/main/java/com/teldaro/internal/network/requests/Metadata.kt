/*
 * Carries optional page and device details. When an instance is created, the defaults read the
 * system display size and the default locale's language. The values are sent through a Parcel with
 * a presence flag before each nullable int.
 */
package com.teldaro.internal.network.requests

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class Metadata(
    val pageName: String? = null,
    val screenWidth: Int? = Resources.getSystem()?.displayMetrics?.widthPixels,
    val screenHeight: Int? = Resources.getSystem()?.displayMetrics?.heightPixels,
    val language: String? = Locale.getDefault().language
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(pageName)
            // A null size writes only 0, while 1080 writes 1 and then 1080, so the reader knows
            // whether a value follows.
            screenWidth?.let {
                parcel.writeInt(1)
                writeInt(screenWidth)
            } ?: parcel.writeInt(0)
            screenHeight?.let {
                parcel.writeInt(1)
                writeInt(screenHeight)
            } ?: parcel.writeInt(0)
            writeString(language)
        }
    }

    override fun toString(): String {
        return "Metadata(pagename=$pageName, sw=$screenWidth, sh=$screenHeight, l=$language)"
    }

    companion object {
        @JvmField
        val CREATOR = MetadataCreator()
    }

    class MetadataCreator : Parcelable.Creator<Metadata> {
        override fun createFromParcel(parcel: Parcel): Metadata {
            // Kotlin evaluates these arguments left to right, which reads each flag just before
            // the int it guards and keeps the order the same as in writeToParcel.
            return Metadata(
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Metadata?> {
            return arrayOfNulls(size)
        }
    }
}
