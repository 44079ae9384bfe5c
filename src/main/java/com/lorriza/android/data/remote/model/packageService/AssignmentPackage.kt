/*
 * Holds a package's id, title, cover URL and optional level, and flattens it into an Android
 * Parcel with the level's own data nested after a presence flag.
 */
package com.lorriza.android.data.remote.model.packageService

import android.os.Parcel
import android.os.Parcelable

import com.lorriza.android.data.local.roomModels.packageService.PackageLevel

data class AssignmentPackage(
    val id: Int,
    val title: String,
    val coverUrl: String,
    val PackageLevel: PackageLevel?,
) : Parcelable {

    /**
     * The order id, title, coverUrl, flag, level must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(coverUrl)
        // A leading 0/1 flag marks whether a level follows
        if (PackageLevel != null) {
            parcel.writeInt(1)
            PackageLevel.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * framework looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AssignmentPackage> {
            override fun createFromParcel(parcel: Parcel): AssignmentPackage {
                // PackageLevel.CREATOR reads the level's fields from the same parcel only when the
                // flag is nonzero.
                return AssignmentPackage(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt().takeIf { it != 0 }?.let { PackageLevel.CREATOR.createFromParcel(parcel) }
                )
            }

            override fun newArray(size: Int): Array<AssignmentPackage?> {
                return arrayOfNulls(size)
            }
        }
    }
}
