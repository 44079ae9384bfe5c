/*
 * Holds one entry of the paged student essays list, made Parcelable so it can be passed between
 * Android components.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentEssaysResponse

import android.os.Parcelable
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userByIdResponseModels.User
import kotlinx.parcelize.Parcelize

@Parcelize
data class StudentEssayItem(
    val comments: String?,
    val created: Int,
    val created_by: Int,
    val essay_id: Int,
    val grade: String?,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val path: String,
    val user_id: Int,
    var user: User?
) : Parcelable
