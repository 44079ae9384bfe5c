/*
 * Carries filter values under dotted JSON keys such as Class.level_id, read as strings rather than
 * integers.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsByIdResponse

import com.google.gson.annotations.SerializedName

data class Filter(
    @SerializedName("Class.level_id")
    var ClasslevelId: String? = null,
    @SerializedName("Class.school_year_id")
    var ClassschoolYearId: String? = null
)
