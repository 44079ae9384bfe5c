/*
 * Makes the user model Parcelable by hand. writeToParcel flattens the fields in declaration order,
 * nesting Consent, Country, Devices and UserRole records through their own writeToParcel. The
 * Parcel constructor reads them back in that same sequence, using each type's CREATOR. Nullable
 * booleans and the nullable consent list carry a leading 0/1 presence marker, while ints, strings
 * and non-null lists are written directly.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels

import android.os.Parcel
import android.os.Parcelable

data class User(
    val Consents: List<Consent>?,
    val Country: Country,
    val Devices: List<Devices>,
    val User_roles: List<UserRole>,
    val active: Boolean?,
    val created: Int,
    val email: String?,
    val full_name: String?,
    val id: Int,
    val username: String?,
    val email_verified: Boolean?,
    val deleted: Boolean?,
    val country_id: Int,
    val reset_password: Boolean
):Parcelable{
    // Class names are fully qualified here because the properties Country and Devices shadow them
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Consent.CREATOR.createFromParcel(parcel) },
        com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.Country.CREATOR.createFromParcel(parcel),
        List(parcel.readInt()) {
            com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.Devices.CREATOR.createFromParcel(parcel)
        },
        List(parcel.readInt()) { UserRole.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    /**
     * Each write here must match one read in the Parcel constructor, in the same order. Adding,
     * removing or reordering a field on only one side shifts every later read onto the wrong data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An empty consent list writes 1 then 0, which keeps it distinct from null, which writes
        // only 0. Two consents write 1, then 2, then both records.
        if (Consents == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(Consents.size)
            for (consent in Consents) consent.writeToParcel(parcel, flags)
        }
        Country.writeToParcel(parcel, flags)
        parcel.writeInt(Devices.size)
        for (device in Devices) device.writeToParcel(parcel, flags)
        parcel.writeInt(User_roles.size)
        for (role in User_roles) role.writeToParcel(parcel, flags)
        // False becomes 1 then 0, true becomes 1 then 1, and null becomes only 0. The constructor
        // reads the second int only after it sees a nonzero marker.
        if (active==null) parcel.writeInt(0) else {parcel.writeInt(1)
        active?.let { parcel.writeInt(if (it) 1 else 0) }}
        parcel.writeInt(created)
        parcel.writeString(email)
        parcel.writeString(full_name)
        parcel.writeInt(id)
        parcel.writeString(username)
        if (email_verified==null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            email_verified?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        if (deleted== null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            deleted?.let { parcel.writeInt(if (it) 1 else 0) }
        }
        parcel.writeInt(country_id)
        parcel.writeInt(if (reset_password) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds a User through the Parcel constructor, and newArray returns an all-null array of
     * the requested size.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
