package com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels

import android.os.Parcel
import android.os.Parcelable

/**
 * The user's country. Also embedded in the local User table, where its fields are the columns id,
 * name and iso_code. Reads must follow the write order: id, name, iso_code.
 */
data class Country(
    val id: Int,
    val name: String?,
    val iso_code: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(iso_code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            return Country(parcel)
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }
}
