/*
 * Pairs a token with a list of ClassItem entries, without the full name that CustomFinalPlatform
 * has.
 */
package com.lorriza.android.data.customModels.platformsModel

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classesResponse.ClassItem

data class CustomPlatform(
    val token: String ,
    val subSchoolClasses:  List<ClassItem>,
)
