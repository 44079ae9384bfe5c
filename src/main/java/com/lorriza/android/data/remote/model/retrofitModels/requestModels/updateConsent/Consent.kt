/*
 * Holds one consent record that Gson writes with snake_case keys; consented goes out as a number.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateConsent

import com.google.gson.annotations.SerializedName

data class Consent(
    @SerializedName("parent_email")
    val parentEmail: String,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("consented")
    val consented: Int
)
