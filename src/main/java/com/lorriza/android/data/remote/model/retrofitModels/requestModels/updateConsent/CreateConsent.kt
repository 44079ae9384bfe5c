/*
 * Wraps a Consent so Gson nests its fields under a top-level "consent" key.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateConsent

import com.google.gson.annotations.SerializedName

data class CreateConsent(
    @SerializedName("consent")
    val consent: Consent
)
