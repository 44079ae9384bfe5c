/*
 * Gson model for the class record nested inside each lesson of a lessons response; every field,
 * including id and active, arrives as a string.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsResponse

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Class (

	@SerializedName("id") val id : String,
	@SerializedName("title") val title : String,
	@SerializedName("level_id") val levelId : String,
	@SerializedName("school_year_id") val schoolYearId : String,
	@SerializedName("active") val active : String,
	@SerializedName("created") val created : String,
	@SerializedName("created_by") val createdBy : String,
	@SerializedName("modified") val modified : String,
	@SerializedName("modified_by") val modifiedBy : String
):Parcelable
