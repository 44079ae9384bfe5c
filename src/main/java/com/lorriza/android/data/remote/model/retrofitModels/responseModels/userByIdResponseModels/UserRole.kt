/*
 * Parcelable link between a user and a role. writeToParcel writes the nested Role first, then id,
 * role_id and user_id. The Parcel constructor reads them back in that order and uses Role.CREATOR
 * for the nested record.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels

import android.os.Parcel
import android.os.Parcelable

data class UserRole(
    val Role: Role,
    val id: Int,
    val role_id: String,
    val user_id: String
): Parcelable {
    // The class name is fully qualified here because the property Role shadows it
    constructor(parcel: Parcel) : this(
        com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.Role.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        Role.writeToParcel(parcel, flags)
        parcel.writeInt(id)
        parcel.writeString(role_id)
        parcel.writeString(user_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserRole> {
        override fun createFromParcel(parcel: Parcel): UserRole {
            return UserRole(parcel)
        }

        override fun newArray(size: Int): Array<UserRole?> {
            return arrayOfNulls(size)
        }
    }
}
