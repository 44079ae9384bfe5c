/*
 * Holds one class record from the class-users response and lets it pass between Android components
 * as a Parcel. writeToParcel writes the fields in a fixed order and CREATOR reads them back in
 * that same order, so adding, removing or reordering a field means changing both methods together.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.classUsersResponse

import android.os.Parcel
import android.os.Parcelable

data class Class(
    val active: Boolean,
    val created: Int,
    val created_by: Int,
    val id: Int,
    val level_id: Int,
    val modified: Int,
    val modified_by: Int,
    val school_year_id: Int,
    val title: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // true is stored as 1 and false as 0; createFromParcel treats any nonzero int as true.
            writeInt(if (active) 1 else 0)
            writeInt(created)
            writeInt(created_by)
            writeInt(id)
            writeInt(level_id)
            writeInt(modified)
            writeInt(modified_by)
            writeInt(school_year_id)
            writeString(title)
        }
    }

    companion object CREATOR : Parcelable.Creator<Class> {
        override fun createFromParcel(parcel: Parcel): Class {
            return with(parcel) {
                // The fields are read in the order writeToParcel wrote them. title is non-null, so
                // writeString never writes null and the !! holds for parcels written by
                // writeToParcel.
                Class(
                    active = readInt() != 0,
                    created = readInt(),
                    created_by = readInt(),
                    id = readInt(),
                    level_id = readInt(),
                    modified = readInt(),
                    modified_by = readInt(),
                    school_year_id = readInt(),
                    title = readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<Class?> {
            return arrayOfNulls(size)
        }
    }

}
