/*
 * Support ticket request body. SerializedName maps categoryId, countryId, bodyMessage and
 * recaptchaCode to the server's keys, including reCAPTCHA's "g-recaptcha-response". Name, email
 * and subject keep their property names.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.createSupportTicket

import com.google.gson.annotations.SerializedName

data class SupportTicket(
    @SerializedName("category_id") val categoryId: Int,
    val name: String,
    val email: String,
    @SerializedName("country_id") val countryId: Int,
    val subject: String,
    @SerializedName("body") val bodyMessage: String,
    @SerializedName("g-recaptcha-response") val recaptchaCode: String
)
