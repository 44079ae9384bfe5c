/*
 * Wraps one token string; Gson writes the fcmToken property under the JSON key token.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.editDevice

import com.google.gson.annotations.SerializedName

data class EditDevice (
    @SerializedName("token")
    val fcmToken : String
)
