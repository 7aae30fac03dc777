/*
 * Pair of required left and right text labels, read from JSON by a generated Moshi adapter and
 * carried between Android components as a Parcelable.
 */
package com.teldaro.internal.network.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Labels(
  val left: String,
  val right: String
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(left)
    parcel.writeString(right)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Labels> {
    override fun createFromParcel(parcel: Parcel): Labels {
      // Both strings are read in write order and must be non-null.
      return Labels(parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<Labels?> {
      return arrayOfNulls(size)
    }
  }
}
