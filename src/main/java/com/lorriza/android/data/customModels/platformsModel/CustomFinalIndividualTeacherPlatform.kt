/*
 * Bundles a token, a full name and a list of IndividualTeacherClass items into one immutable
 * value.
 */
package com.lorriza.android.data.customModels.platformsModel

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassResponse.IndividualTeacherClass

data class CustomFinalIndividualTeacherPlatform(
    val token: String,
    val subSchoolClasses:  List<IndividualTeacherClass>,
    val fullName: String
)
