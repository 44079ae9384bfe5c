/*
 * Holds one online lesson read from the remote response so that it can be passed between Android
 * components through a Parcel. writeToParcel writes the fields in declaration order, and CREATOR
 * rebuilds an instance by reading them back in that same order.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.onlineLessons

import android.os.Parcel
import android.os.Parcelable

data class OnlineLessonItem(
    val active: Int,
    val class_id: Int,
    val created: Int,
    val created_by: Int,
    val description: String,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val name: String,
    val sub_school_id: Int,
    val type_id: Int,
    val video_stream_url: String,
    var class_name:String
):Parcelable {
    /**
     * The order here must match the reads in createFromParcel exactly; swapping two writes of the
     * same type would silently swap their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(active)
        parcel.writeInt(class_id)
        parcel.writeInt(created)
        parcel.writeInt(created_by)
        parcel.writeString(description)
        parcel.writeInt(id)
        parcel.writeInt(modified)
        parcel.writeInt(modified_by)
        parcel.writeString(name)
        parcel.writeInt(sub_school_id)
        parcel.writeInt(type_id)
        parcel.writeString(video_stream_url)
        parcel.writeString(class_name)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnlineLessonItem> {
        /**
         * Reads values by position; each !! assumes that a non-null string was written at that
         * slot.
         */
        override fun createFromParcel(parcel: Parcel): OnlineLessonItem {
            return OnlineLessonItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OnlineLessonItem?> {
            return arrayOfNulls(size)
        }
    }
}
