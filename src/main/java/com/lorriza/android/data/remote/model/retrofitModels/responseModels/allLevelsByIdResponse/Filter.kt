/*
 * Holds the filter echoed in a levels response; Gson reads the dotted key literally, not as a
 * nested path.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.allLevelsByIdResponse

import com.google.gson.annotations.SerializedName

data class Filter(
    @SerializedName("Subject.sub_school_id")
    var subjectsubSchoolId: String? = null,

    @SerializedName("active")
    var active: String? = null
)
