/*
 * Holds a school year's id with its start and end values as Ints.
 */
package com.lorriza.android.data.customModels

data class CustomSchoolYearModel(
    val schoolYearId: Int,
    val schoolYearStarts: Int,
    val schoolYearEnds: Int,
)
