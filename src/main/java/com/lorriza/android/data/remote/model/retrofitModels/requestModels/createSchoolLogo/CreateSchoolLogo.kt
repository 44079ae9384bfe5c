/*
 * Outermost object of the nested school-then-logo body, written under the JSON key "school".
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.createSchoolLogo

import com.google.gson.annotations.SerializedName

data class CreateSchoolLogo(
    @SerializedName("school") val school: School
)
