/*
 * Selectable choice with a numeric id, a display label and a string value, read from JSON by a
 * generated Moshi adapter and passed between Android components as a Parcelable.
 */
package com.teldaro.internal.network.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Option(
  val id: Int,
  val label: String,
  val value: String
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(id)
    parcel.writeString(label)
    parcel.writeString(value)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<Option> {
    override fun createFromParcel(parcel: Parcel): Option {
      // Reads id, label and value in the order writeToParcel wrote them.
      return Option(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<Option?> {
      return arrayOfNulls(size)
    }
  }
}
