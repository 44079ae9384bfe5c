/*
 * Request body returning a marked essay with its grade and comments.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.createEssay

data class SubmitMarkedStudentEssay(
    val grade : Int,
    val comments : String,
    val essay_text : String
)
