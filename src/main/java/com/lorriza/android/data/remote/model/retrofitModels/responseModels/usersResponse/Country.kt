/*
 * Gson model of a country nested in a user record. Region is typed Any?, so Gson fills it with
 * whatever JSON value or null it finds.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.usersResponse

import com.google.gson.annotations.SerializedName

data class Country @JvmOverloads constructor(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("iso_code") val isoCode: String,
    @SerializedName("region") val region: Any?
)
