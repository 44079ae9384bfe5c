/*
 * Holds the id and title pair that PackageById nests as its Format property.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageById

data class Format(
    val id: Int,
    val title: String
)
