package com.teldaro.internal.network.requests

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * A user identified by [userId], written to JSON as
 * ```
 * {
 *     "userId": "..."
 * }
 * ```
 *
 * @param userId ID of the user, may be null
 */
@JsonClass(generateAdapter = true)
data class User(
    @Suppress("MemberVisibilityCanBePrivate")
    val userId: String?
): Parcelable {
    /**
     * Only userId is written, and createFromParcel must read back the same single string. A null
     * userId survives the round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel.readString())
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }


}
