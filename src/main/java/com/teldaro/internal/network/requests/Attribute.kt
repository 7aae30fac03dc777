/*
 * Wraps a single untyped value so it can travel through an Android Parcel and, through a generated
 * Moshi adapter, through JSON.
 */
package com.teldaro.internal.network.requests

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class Attribute(val value: Any) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run { writeValue(value) }
    override fun describeContents(): Int = 0

    class AttributeCreator : Parcelable.Creator<Attribute> {
        /**
         * Reads back the one value that writeToParcel wrote; if the read returns null, the
         * non-null assertion throws NullPointerException.
         */
        override fun createFromParcel(source: Parcel) = Attribute(source.readValue(Any::class.java.classLoader)!!)

        override fun newArray(size: Int) = arrayOfNulls<Attribute>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Attribute> = AttributeCreator()
    }
}
