package com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels

import android.os.Parcel
import android.os.Parcelable

/**
 * A role of the user; title ("student", "teacher", "school master", …) is what the app routes on.
 * When embedded in the local User table only the title is kept, so a role read back from there
 * has id 0. Reads must follow the write order: id, title.
 */
data class Role(
    val id: Int,
    val title: String?
) : Parcelable {

    constructor(title: String?) : this(0, title)

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Role> {
        override fun createFromParcel(parcel: Parcel): Role {
            return Role(parcel)
        }

        override fun newArray(size: Int): Array<Role?> {
            return arrayOfNulls(size)
        }
    }
}
