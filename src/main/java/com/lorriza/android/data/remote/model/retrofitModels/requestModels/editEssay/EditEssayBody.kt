/*
 * Groups an Int class_id, an Int deadline, a description and a title into one request body.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.editEssay

data class EditEssayBody(
    val class_id: Int,
    val deadline: Int,
    val description: String,
    val title: String
)
