package parcelling

import android.os.Parcel

/**
 * Any value Parcel.writeValue takes, written with its type so that read gives it back.
 */
object ParcelValues {
    fun write(parcel: Parcel, value: Any) = parcel.writeValue(value)

    fun read(parcel: Parcel): Any = parcel.readValue(ParcelValues::class.java.classLoader)!!
}
