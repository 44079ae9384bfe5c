/*
 * Data class carrying a single Int deadline as one request body.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.editAssignment

data class EditAssignmentBody(
    val deadline : Int
)
