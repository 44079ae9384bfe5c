/*
 * Holds a user id hash from a response and a validity flag.
 */
package com.lorriza.android.data.customModels.forgotPassword

data class CustomActivationCodeValidation(val userIdHashFromResponse: String,
    val isValid: Boolean)
