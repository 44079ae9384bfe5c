/*
 * Wraps a single StaticContent, which Gson reads from the response's static_content field.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.staticResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StaticResponse(
        @SerializedName("static_content")
@Expose val staticContent: StaticContent
)
