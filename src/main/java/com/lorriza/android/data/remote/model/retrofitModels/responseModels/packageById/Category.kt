/*
 * Holds the id and title pair that PackageById nests as its Category property.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.packageById

data class Category(
    val id: Int,
    val title: String
)
