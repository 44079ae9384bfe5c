/*
 * Nests Validate, so Gson writes {"validate":{"school_code":...}}.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.schoolServiceRequests

data class ValidateSchoolCodeBody(
    val validate:Validate
)
