/*
 * Module data for an activity item; the item marks this field transient, so Gson never fills it
 * there.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.activitiesResponse

data class Module(
    val created: Int,
    val created_by: Int,
    val id: Int,
    val modified: Int,
    val modified_by: Int,
    val package_id: Int,
    val title: String
)
