/*
 * Carries an optional id and title that Gson reads by name and Android can send through a Parcel;
 * writeToParcel and createFromParcel must use the same field order.
 */
package com.lorriza.android.data.local.roomModels.packageService

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PackageLevel(

    @SerializedName("id")
    val id: Int?,

    @SerializedName("title")
    val title: String?

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the id is present
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A null id takes one int in the parcel and a present id takes two.
            parcel.writeInt(id)
        }
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<PackageLevel> {
        /**
         * Reads in write order: the flag, then the id only if the flag is not 0, then the title.
         */
        override fun createFromParcel(parcel: Parcel): PackageLevel {
            return PackageLevel(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PackageLevel?> {
            return arrayOfNulls(size)
        }
    }
}
