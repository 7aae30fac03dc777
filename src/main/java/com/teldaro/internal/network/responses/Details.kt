/*
 * Holds a details response with a required message and optional intro text, labels, option lists
 * and properties, and moves it through an Android Parcel. writeToParcel puts an int presence flag
 * before each optional part, and DetailsCreator reads the same sequence back, so both sides must
 * change together. properties defaults to null so callers may omit it.
 */
package com.teldaro.internal.network.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Details constructor(
    val message: String,
    val introText: String?,
    val labels: Labels?,
    val options: List<Option>?,
    val routingOptions: List<RoutingOption>?,
    val properties: Properties? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(message)
        parcel.writeString(introText)
        if (labels != null) {
            parcel.writeInt(1)
            labels.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        // A list writes flag 1, its size, then each item; two options give 1, 2, item, item. An
        // empty list writes 1, 0, so it comes back empty rather than null.
        if (options != null) {
            parcel.writeInt(1)
            parcel.writeInt(options.size)
            for (option in options) {
                option.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (routingOptions != null) {
            parcel.writeInt(1)
            parcel.writeInt(routingOptions.size)
            for (option in routingOptions) {
                // Routing options use writeParcelable, which also records each item's class, while
                // Option items are written bare. The read side must therefore use readParcelable
                // here and Option.CREATOR for options.
                parcel.writeParcelable(option, i)
            }
        } else {
            parcel.writeInt(0)
        }
        if (properties != null) {
            parcel.writeInt(1)
            properties.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class DetailsCreator : Parcelable.Creator<Details> {
        override fun createFromParcel(parcel: Parcel): Details {
            val message = parcel.readString()
            val introText = parcel.readString()
            val labels = if (parcel.readInt() != 0) Labels.CREATOR.createFromParcel(parcel) else null
            var options: ArrayList<Option>? = null
            if (parcel.readInt() != 0) {
                var optionsSize = parcel.readInt()
                options = ArrayList(optionsSize)
                while (optionsSize != 0) {
                    options.add(Option.CREATOR.createFromParcel(parcel))
                    optionsSize--
                }
            }
            var routingOptions: ArrayList<RoutingOption>? = null
            if (parcel.readInt() != 0) {
                var routingOptionsSize = parcel.readInt()
                routingOptions = ArrayList(routingOptionsSize)
                while (routingOptionsSize != 0) {
                    // The class loader of Details lets readParcelable find the RoutingOption
                    // class; the cast throws if the stored item is null or of another type.
                    routingOptions.add(parcel.readParcelable<RoutingOption>(Details::class.java.classLoader) as RoutingOption)
                    routingOptionsSize--
                }
            }
            val properties = if (parcel.readInt() != 0) Properties.CREATOR.createFromParcel(parcel) else null
            // message!! throws if the parcel held null, which keeps message non-null.
            return Details(message!!, introText, labels, options, routingOptions, properties)
        }

        override fun newArray(size: Int): Array<Details?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Details> = DetailsCreator()
    }
}
