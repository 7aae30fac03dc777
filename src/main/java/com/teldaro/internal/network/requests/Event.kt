/*
 * Holds one named event with a delayed flag, a timestamp and screen metadata. It is turned into
 * JSON by its adapter and sent between Android components as a Parcelable, so writeToParcel and
 * EventCreator must handle the fields in the same order.
 */
package com.teldaro.internal.network.requests

import android.os.Parcel
import android.os.Parcelable
import clock.TimeSource
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Event(
    val event: String,
    val delayed: Boolean = false,
    val timestamp: Long = TimeSource.currentTimestamp(),
    val metadata: Metadata = Metadata()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(event)
        // The flag is stored as the int 1 or 0 and read back as true for any non-zero int.
        writeInt(if (delayed) 1 else 0)
        writeLong(timestamp)
        metadata.writeToParcel(this, 0)
    }

    companion object {
        @JvmField
        val CREATOR = EventCreator()
    }

    class EventCreator : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            return Event(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readLong(),
                Metadata.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }
}
