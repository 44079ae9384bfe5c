package com.lorriza.android.data.remote.model.retrofitModels.responseModels.countryResponse

import com.google.gson.annotations.SerializedName

/**
 * One entry of the countries list. name and isoCode may be missing in the JSON, so they are
 * nullable.
 */
data class CountryResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("iso_code")
    val isoCode: String?
)
