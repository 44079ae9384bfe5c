/*
 * Holds a school code under the JSON key school_code; the @Expose mark only matters if Gson is set
 * to skip fields without it.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.schoolServiceRequests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Validate (
    @Expose
    @SerializedName( "school_code") val schoolCode: String
)
