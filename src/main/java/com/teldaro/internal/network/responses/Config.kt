/*
 * Holds optional display and limit settings from a config response and moves them through an
 * Android Parcel. Every field may be null, so writeToParcel puts an int flag before each
 * non-string value, and ConfigCreator reads that flag to decide whether a value follows. The write
 * order and the read order must stay identical, because a Parcel carries no field names.
 */
package com.teldaro.internal.network.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Config constructor(
    val border: String?,
    val theme: String?,
    val volume: Double?,
    val disabled: Disabled?,
    val maxAttrNameLength: Int?,
    val maxAttrValueLength: Int?,
    val maxEventLength: Int?,
    val maxEmailLength: Int?,
    val maxUserIdLength: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(border)
        parcel.writeString(theme)
        // The flag is 1 followed by the value, or 0 alone: a volume of 0.5 writes 1, 0.5, while a
        // null volume writes only 0. Strings need no flag because writeString stores null itself.
        if (volume != null) {
            parcel.writeInt(1)
            parcel.writeDouble(volume.toDouble())
        } else {
            parcel.writeInt(0)
        }
        if (disabled != null) {
            parcel.writeInt(1)
            // disabled travels as its name string and is rebuilt with Disabled.valueOf on read.
            parcel.writeString(disabled.name)
        } else {
            parcel.writeInt(0)
        }
        if (maxAttrNameLength != null) {
            parcel.writeInt(1)
            parcel.writeInt(maxAttrNameLength)
        } else {
            parcel.writeInt(0)
        }
        if (maxAttrValueLength != null) {
            parcel.writeInt(1)
            parcel.writeInt(maxAttrValueLength)
        } else {
            parcel.writeInt(0)
        }
        if (maxEventLength != null) {
            parcel.writeInt(1)
            parcel.writeInt(maxEventLength)
        } else {
            parcel.writeInt(0)
        }
        if (maxEmailLength != null) {
            parcel.writeInt(1)
            parcel.writeInt(maxEmailLength)
        } else {
            parcel.writeInt(0)
        }
        if (maxUserIdLength != null) {
            parcel.writeInt(1)
            parcel.writeInt(maxUserIdLength)
        } else {
            parcel.writeInt(0)
        }
    }

    class ConfigCreator : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            // Arguments are evaluated left to right, so each readInt flag is consumed just before
            // the value it guards, mirroring writeToParcel.
            return Config(parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) Disabled.valueOf(parcel.readString()!!) else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    if (parcel.readInt() != 0) parcel.readInt() else null)
        }

        override fun newArray(i: Int): Array<Config?> {
            return arrayOfNulls(i)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Config> = ConfigCreator()
    }
}
