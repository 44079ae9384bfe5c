/*
 * Middle layer that wraps Logo under the key "logo" inside CreateSchoolLogo.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.createSchoolLogo

import com.google.gson.annotations.SerializedName

data class School(
    @SerializedName("logo") val logo: Logo
)
