/*
 * Holds a batch of events and a timestamp, which defaults to the time provider's event timestamp
 * when not given. The parcel layout is the event count, then each event in order, then the
 * timestamp.
 */
package com.teldaro.internal.network.requests

import android.os.Parcel
import android.os.Parcelable
import clock.TimeProvider
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DelayedEvents(
        val events: List<Event>,
        val timestamp: Long = TimeProvider.INTERNET_INDEPENDENT_TIME_PROVIDER.getEventTimestamp()
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(events.size)
        events.forEach { it.writeToParcel(this, 0) }
        writeLong(timestamp)
    }

    override fun describeContents(): Int = 0

    class DelayedEventsCreator : Parcelable.Creator<DelayedEvents> {
        /**
         * Reads must follow the order writeToParcel used: the count first, then that many events,
         * then the timestamp last; any mismatch misaligns every later field.
         */
        override fun createFromParcel(source: Parcel): DelayedEvents {
            val eventsSize = source.readInt()
            val events = ArrayList<Event>(eventsSize)
            repeat(eventsSize) { events.add(Event.CREATOR.createFromParcel(source)) }
            return DelayedEvents(events, source.readLong())
        }

        override fun newArray(size: Int) = arrayOfNulls<DelayedEvents>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DelayedEvents> = DelayedEventsCreator()
    }
}
