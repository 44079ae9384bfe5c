/*
 * Holds the sub-school id filter from the essay list response, as a string.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.teacherEssaysResponse

data class Filter(
    val sub_school_id: String
)
