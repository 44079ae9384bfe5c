/*
 * Holds a school's id, name and logo image string, all nullable.
 */
package com.lorriza.android.data.customModels.switchSchool

data class UiSchoolDetails(
    val schoolId: Int?,
    val schoolName: String?,
    val schoolLogoImage: String?
)
