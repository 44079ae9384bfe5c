/*
 * Holds the id and title pair that PackageById nests as its PackageLevel property.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageById

data class PackageLevel(
    val id: Int,
    val title: String
)
