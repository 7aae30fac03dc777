/*
 * Describes one question from JSON and flattens it into a Parcel. createFromParcel reads the
 * fields back in the order writeToParcel wrote them: unit, name, type name, then the nested
 * Details fields.
 */
package com.teldaro.internal.network.responses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Question(
    val unit: Int?,
    val name: Int,
    val type: QuestionType,
    val props: Details
): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag of 1 or 0 records whether unit follows, so null survives the round trip;
        // a unit of 7 is written as 1 then 7.
        unit?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeInt(name)
        // The enum travels as its constant name, and valueOf on the read side throws if the name
        // matches no constant.
        parcel.writeString(type.name)
        props.writeToParcel(parcel, 0)
    }

    companion object CREATOR: Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel) =
            Question(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readInt(),
                QuestionType.valueOf(parcel.readString()!!),
                Details.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<Question?>(size)
    }
}
