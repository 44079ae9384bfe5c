/*
 * Holds the id and title pair that PackageById nests as its Cef property.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageById

data class Cef(
    val id: Int,
    val title: String
)
