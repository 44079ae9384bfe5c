package com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels

import android.os.Parcel
import android.os.Parcelable

/**
 * A parent's consent for an underage student; consented is a number (0 or 1), as in the update
 * request. Reads must follow the write order: id, consented.
 */
data class Consent(
    val id: Int,
    val consented: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(consented)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Consent> {
        override fun createFromParcel(parcel: Parcel): Consent {
            return Consent(parcel)
        }

        override fun newArray(size: Int): Array<Consent?> {
            return arrayOfNulls(size)
        }
    }
}
