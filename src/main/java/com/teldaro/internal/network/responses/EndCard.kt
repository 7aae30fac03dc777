/*
 * Holds an end card's required headline and optional subheader, read from JSON and passed between
 * Android components as a Parcelable.
 */
package com.teldaro.internal.network.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class EndCard(
  val headline: String,
  val subheader: String? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(headline)
    parcel.writeString(subheader)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<EndCard> {
    override fun createFromParcel(parcel: Parcel): EndCard {
      // Reads in the order writeToParcel wrote; !! throws if the parcel held a null headline.
      return EndCard(parcel.readString()!!, parcel.readString())
    }

    override fun newArray(size: Int): Array<EndCard?> {
      return arrayOfNulls(size)
    }
  }
}
