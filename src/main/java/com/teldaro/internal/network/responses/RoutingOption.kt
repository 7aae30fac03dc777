/*
 * Pairs a comparator and a comparison value with a target, tests a user's answer against them, and
 * carries all three through a Parcel. The parcel constructor reads in the order writeToParcel
 * writes: the comparator name or null, the value through ParcelValues, then target.
 */
package com.teldaro.internal.network.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import parcelling.ParcelValues

@JsonClass(generateAdapter = true)
data class RoutingOption(
    val comparator: RoutingComparator?,
    val value: Any,
    val target: Int
) : Parcelable {
    fun matches(userValue: Any): Boolean {
        // sanitize the value before testing
        // it can be a Double because Moshi reads numbers this way
        val comparedValue = when (value) {
            is Double -> value.toInt()
            else -> value
        }
        // A null comparator makes the whole method return false before any case is checked.
        return when (comparator ?: return false) {
            RoutingComparator.ALL -> true
            RoutingComparator.EQUALS -> userValue == comparedValue
            RoutingComparator.NOT_EQUALS -> userValue != comparedValue
            RoutingComparator.GREATER_THAN,
            RoutingComparator.GREATER_EQUAL,
            RoutingComparator.LESS_THAN,
            RoutingComparator.LESS_EQUAL -> {
                // Ordering applies only when both sides are Int; an answer of 5 against 3 gives a
                // positive result, so GREATER_THAN holds and LESS_EQUAL does not.
                if (userValue is Int && comparedValue is Int) {
                    val result = userValue.compareTo(comparedValue)
                    return when (comparator) {
                        RoutingComparator.GREATER_THAN -> result > 0
                        RoutingComparator.GREATER_EQUAL -> result >= 0
                        RoutingComparator.LESS_THAN -> result < 0
                        RoutingComparator.LESS_EQUAL -> result <= 0
                        else -> false
                    }
                }
                return false
            }
            // any other comparator never matches
            else -> false
        }
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()?.let { RoutingComparator.valueOf(it) },
        ParcelValues.read(parcel),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comparator?.name)
        ParcelValues.write(parcel, value)
        parcel.writeInt(target)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoutingOption> {
        override fun createFromParcel(parcel: Parcel): RoutingOption {
            return RoutingOption(parcel)
        }

        override fun newArray(size: Int): Array<RoutingOption?> {
            return arrayOfNulls(size)
        }
    }
}
