/*
 * Holds a package_id filter value, typed as a String.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.masterMissions

data class Filter(
    val package_id: String
)
