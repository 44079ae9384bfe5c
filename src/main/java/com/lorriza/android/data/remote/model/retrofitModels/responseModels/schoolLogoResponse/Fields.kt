/*
 * Gson fills this from the nested "fields" object of a logo response. Each @SerializedName keeps
 * the exact JSON key, including the capitalised X-Amz-* and Policy names, which match the form
 * fields of an Amazon S3 POST upload.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.schoolLogoResponse

import com.google.gson.annotations.SerializedName

data class Fields(
    @SerializedName("key")
    val key: String,
    @SerializedName("acl")
    val acl: String,
    @SerializedName("bucket")
    val bucket: String,
    @SerializedName("X-Amz-Algorithm")
    val xAmzAlgorithm: String,
    @SerializedName("X-Amz-Credential")
    val xAmzCredential: String,
    @SerializedName("X-Amz-Date")
    val xAmzDate: String,
    @SerializedName("X-Amz-Security-Token")
    val xAmzSecurityToken: String,
    @SerializedName("Policy")
    val policy: String,
    @SerializedName("X-Amz-Signature")
    val xAmzSignature: String
)
