/*
 * Gson body that marks a user's preference active or not; under Gson's defaults, null ids are left
 * out of the JSON.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.personalInformation

import com.google.gson.annotations.SerializedName

data class PreferenceRequest(
    @SerializedName("preference_id")
    val preferenceId: Int?,
    @SerializedName("user_id")
    val userId: Int?,
    val active: Boolean
)
