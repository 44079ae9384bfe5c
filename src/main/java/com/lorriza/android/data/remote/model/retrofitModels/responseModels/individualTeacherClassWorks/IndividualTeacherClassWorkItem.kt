/*
 * Models one class-work entry: a dated note tied to a class id, with the full class record nested
 * under a property spelled like its type.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassWorks

data class IndividualTeacherClassWorkItem(
    val IndividualTeacherClass: IndividualTeacherClass,
    val class_id: Int,
    val created: Int,
    val created_by: Int,
    val date: Int,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val notes: String
)
