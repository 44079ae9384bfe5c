/*
 * Holds one essay with its optional class, state and student essays, and flattens it into an
 * Android Parcel. writeToParcel and the Parcel constructor must stay in step: each nullable object
 * is preceded by an int flag, 0 for absent and 1 for present, and the reader checks that flag
 * before reading the object.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse

import android.os.Parcel
import android.os.Parcelable
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classUsersResponse.Class
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentEssaysResponse.StudentEssayItem
import kotlinx.parcelize.parcelableCreator

data class EssayItem(
    val class_id: Int,
    val created: Int,
    val created_by: Int,
    val deadline: Int,
    val description: String,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val sub_school_id: Int,
    val title: String,
    val classTitle: String?,
    var mClass: Class?,
    var essay_state: String?,
    var studentEssayList: MutableList<StudentEssayItem>?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        // A leading int flag tells whether the class follows
        if (parcel.readInt() == 0) null else Class.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            arrayListOf<StudentEssayItem>().apply {
                for (i in 0 until size) {
                    // Uses StudentEssayItem's Parcelable creator, which must read exactly what its
                    // writeToParcel wrote, or every later item is misread.
                    add(parcelableCreator<StudentEssayItem>().createFromParcel(parcel))
                }
            }
        } else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(class_id)
        parcel.writeInt(created)
        parcel.writeInt(created_by)
        parcel.writeInt(deadline)
        parcel.writeString(description)
        parcel.writeInt(id)
        parcel.writeInt(modified)
        parcel.writeInt(modified_by)
        parcel.writeInt(sub_school_id)
        parcel.writeString(title)
        parcel.writeString(classTitle)
        // The flag lets the reader skip createFromParcel when the class is null; without it every
        // following field would shift.
        if (mClass == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            mClass!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(essay_state)
        if (studentEssayList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the items because the reader needs it to know how many to
            // read.
            parcel.writeInt(studentEssayList!!.size)
            for (essayItem in studentEssayList!!) {
                essayItem.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EssayItem> {
        override fun createFromParcel(parcel: Parcel): EssayItem {
            return EssayItem(parcel)
        }

        override fun newArray(size: Int): Array<EssayItem?> {
            return arrayOfNulls(size)
        }
    }
}
