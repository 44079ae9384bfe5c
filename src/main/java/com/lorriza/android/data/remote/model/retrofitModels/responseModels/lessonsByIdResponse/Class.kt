/*
 * Holds one class record as Gson reads it from a JSON response, with each property bound to the
 * JSON key named in its annotation and nested school-year data kept in its own object.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsByIdResponse

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and
 * keys missing from the JSON keep these defaults; a missing SchoolYear key therefore leaves an
 * empty SchoolYear() rather than null.
 */
data class Class(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("level_id")
    var levelId: Int? = null,
    @SerializedName("school_year_id")
    var schoolYearId: Int? = null,
    @SerializedName("active")
    var active: Boolean? = null,
    @SerializedName("created")
    var created: Int? = null,
    @SerializedName("created_by")
    var createdBy: Int? = null,
    @SerializedName("modified")
    var modified: Int? = null,
    @SerializedName("modified_by")
    var modifiedBy: Int? = null,
    @SerializedName("class_code")
    var classCode: String? = null,
    @SerializedName("enrollable")
    var enrollable: Boolean? = null,
    @SerializedName("SchoolYear")
    var SchoolYear: SchoolYear? = SchoolYear()
)
