/*
 * Gson reads a school record into this class, mapping each snake_case key to a camelCase property.
 * The "logo" key nests a Logo, which nests Fields, so one parse fills all three classes.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolLogoResponse

import com.google.gson.annotations.SerializedName

/**
 * created and modified are read as Int, so a JSON number outside Int range makes Gson fail the
 * parse.
 */
data class SchoolLogoResponse(
    @SerializedName("logo_path")
    val logoPath: String,
    @SerializedName("type_id")
    val typeId: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("country_id")
    val countryId: Int,
    @SerializedName("email")
    val email: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("created")
    val created: Int,
    @SerializedName("created_by")
    val createdBy: Int,
    @SerializedName("modified")
    val modified: Int,
    @SerializedName("modified_by")
    val modifiedBy: Int,
    @SerializedName("active")
    val active: Boolean,
    @SerializedName("logo")
    val logo: Logo
)
