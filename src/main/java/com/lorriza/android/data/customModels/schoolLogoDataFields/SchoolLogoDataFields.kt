package com.lorriza.android.data.customModels.schoolLogoDataFields

import com.google.gson.annotations.SerializedName

/**
 * The SchoolLogoDataFields data class represents the fields related to a school's logo upload.
 * It contains the following properties:
 *
 * - url: A string representing the URL the logo is uploaded to.
 * - key: A string representing the key associated with the uploaded logo.
 * - acl: A string representing the ACL (Access Control List) settings for the uploaded logo.
 * - bucket: A string representing the name of the bucket where the logo is stored.
 * - xAmzAlgorithm: A string representing the algorithm used for signing the request.
 * - xAmzCredential: A string representing the AWS credential information for the request.
 * - xAmzDate: A string representing the date when the request was signed.
 * - xAmzSecurityToken: A string representing the security token used for AWS authentication.
 * - policy: A string representing the policy document that defines permissions for the request.
 * - xAmzSignature: A string representing the request signature.
 *
 * @property url The URL the logo is uploaded to.
 * @property key The key associated with the uploaded logo.
 * @property acl The ACL settings for the uploaded logo.
 * @property bucket The name of the bucket where the logo is stored.
 * @property xAmzAlgorithm The algorithm used for signing the request.
 * @property xAmzCredential The AWS credential information for the request.
 * @property xAmzDate The date when the request was signed.
 * @property xAmzSecurityToken The security token used for AWS authentication.
 * @property policy The policy document that defines permissions for the request.
 * @property xAmzSignature The request signature.
 */
data class SchoolLogoDataFields (
    @SerializedName("url")
    val url: String,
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
