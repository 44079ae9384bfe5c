/*
 * Same shape as CustomFinalIndividualTeacherPlatform, except that the class list holds ClassItem
 * entries.
 */
package com.lorriza.android.data.customModels.platformsModel

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classesResponse.ClassItem

data class CustomFinalPlatform(
    val token: String ,
    val subSchoolClasses:  List<ClassItem>,
    val fullName: String
)
