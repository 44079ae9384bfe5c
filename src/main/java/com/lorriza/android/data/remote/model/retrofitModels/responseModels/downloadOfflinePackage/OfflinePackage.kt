/*
 * Holds offline package metadata read from JSON by Gson, with the JSON key filesize mapped onto
 * fileSize.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.downloadOfflinePackage

import com.google.gson.annotations.SerializedName

data class OfflinePackage(
    val packageId: Int,
    val checksum: String,
    val url: String?,
    val file: String?,
    @SerializedName("filesize")
    val fileSize: Long,
    val iv: String,
    val version: String,
){
    /**
     * Secondary constructor leaves url and file null and passes every other value through
     * unchanged.
     */
    constructor(
        packageId: Int,
        checksum: String,
        fileSize: Long,
        iv: String,
        version: String
    ): this(packageId,checksum,null,null,fileSize, iv, version)
}
