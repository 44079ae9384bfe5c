/*
 * Request body for creating a launch. Gson writes the class ids, name, school id and type id under
 * the snake_case keys given here, while token keeps its property name as its JSON key.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.launchPlatforms

import com.google.gson.annotations.SerializedName

data class CreateMagniLearnLaunch(
    @SerializedName("classes")
    val schoolClasses : List<Int>,
    @SerializedName("name")
    val fullName : String,
    val token: String,
    @SerializedName("school_id")
    val schoolId : Int,
    @SerializedName("type_id")
    val typeId : Int
)
