/*
 * Request body setting a titled essay with a deadline for a class.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.createEssay

data class CreateTeacherEssay(
    val class_id:Int,
    val deadline:Long,
    val description:String,
    val sub_school_id:Int,
    val title:String
)
