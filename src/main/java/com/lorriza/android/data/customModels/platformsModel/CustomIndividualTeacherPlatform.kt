/*
 * Pairs a token with a list of IndividualTeacherClass items; unlike
 * CustomFinalIndividualTeacherPlatform, it carries no full name.
 */
package com.lorriza.android.data.customModels.platformsModel

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherClassResponse.IndividualTeacherClass

data class CustomIndividualTeacherPlatform(
    val token: String,
    val individualTeacherClassList: List<IndividualTeacherClass>

)
