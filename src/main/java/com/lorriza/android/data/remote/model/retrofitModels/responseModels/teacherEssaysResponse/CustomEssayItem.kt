/*
 * Holds a custom essay's id, name, deadline and class name, and moves it through an Android Parcel
 * by writing each field and reading it back in the same order.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse

import android.os.Parcel
import android.os.Parcelable

data class CustomEssayItem(
    val id: Int,
    val essayName: String,
    val deadLine: Int,
    val className: String
    ): Parcelable {

    /**
     * Reads the four fields in the order writeToParcel writes them; the !! calls throw if a string
     * was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(essayName)
        parcel.writeInt(deadLine)
        parcel.writeString(className)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomEssayItem> {
        override fun createFromParcel(parcel: Parcel): CustomEssayItem {
            return CustomEssayItem(parcel)
        }

        override fun newArray(size: Int): Array<CustomEssayItem?> {
            return arrayOfNulls(size)
        }
    }
}
