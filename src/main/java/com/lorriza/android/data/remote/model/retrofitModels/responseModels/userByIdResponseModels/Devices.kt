package com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels

import android.os.Parcel
import android.os.Parcelable

/**
 * A device registered to the user. Property names are the JSON keys. symmetric_key is the key
 * that decrypts this device's offline packages. Reads must follow the write order.
 */
data class Devices(
    val id: Int?,
    val name: String,
    val uuid: String,
    val operating_system: String,
    val model: String,
    val symmetric_key: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * A null id writes only 0; otherwise 1 and then the id.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeString(uuid)
        parcel.writeString(operating_system)
        parcel.writeString(model)
        parcel.writeString(symmetric_key)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Devices> {
        override fun createFromParcel(parcel: Parcel): Devices {
            return Devices(parcel)
        }

        override fun newArray(size: Int): Array<Devices?> {
            return arrayOfNulls(size)
        }
    }
}
