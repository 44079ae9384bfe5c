/*
 * Request body carrying a student's text for the essay given by essay_id.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.createEssay

data class CreateStudentEssay(
    val essay_id:Int,
    val essay_text:String
)
