/*
 * Carries one exercise with its selection and header flags, and writes it to and rebuilds it from
 * an Android Parcel field by field.
 */
package com.lorriza.android.data.remote.model.packageService

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AssignmentExercise(
    val title: String?,
    var isSelected: Boolean = false,
    val isHeader: Boolean = false,
    val moduleName: String,
    @SerializedName("activity_id")
    val activityId: String
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel, and booleans go out as the
     * ints 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isHeader) 1 else 0)
        parcel.writeString(moduleName)
        parcel.writeString(activityId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssignmentExercise> {
        /**
         * Reads the fields back in write order, and any nonzero int reads as true.
         */
        override fun createFromParcel(parcel: Parcel): AssignmentExercise {
            return AssignmentExercise(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AssignmentExercise?> {
            return arrayOfNulls(size)
        }
    }
}
