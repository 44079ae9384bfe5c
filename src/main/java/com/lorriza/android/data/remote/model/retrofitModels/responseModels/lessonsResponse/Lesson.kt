/*
 * Gson model for one lesson item in the paged lessons response; its owning class is a nested Class
 * object read from the JSON key "Class".
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsResponse

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is non-null in Kotlin, yet Gson fills fields by reflection, so a missing JSON key
 * leaves a null that only shows up when read. Parcelize also writes mClass, which is why Class
 * must be Parcelable too.
 */
@Parcelize
data class Lesson (

	@SerializedName("id") val id : String,
	@SerializedName("title") val title : String,
	@SerializedName("description") val description : String,
	@SerializedName("class_id") val classId : String,
	@SerializedName("teacher_id") val teacherId : String,
	@SerializedName("duration") val duration : String,
	@SerializedName("recurring") val recurring : String,
	@SerializedName("starts") val starts : String,
	@SerializedName("active") val active : String,
	@SerializedName("created") val created : String,
	@SerializedName("created_by") val createdBy : String,
	@SerializedName("modified") val modified : String,
	@SerializedName("modified_by") val modifiedBy : String,
	@SerializedName("Class") val mClass : Class
):Parcelable
