package com.lorriza.android.data.customModels.schoolLogoDataFields

import com.google.gson.annotations.SerializedName

/**
 * The FormDataRequest data class holds the signed form fields of an upload request.
 * It contains the following fields:
 *
 * - key: A string representing the key associated with the uploaded file.
 * - acl: A string representing the ACL (Access Control List) settings for the file.
 * - bucket: A string representing the name of the bucket where the file will be uploaded.
 * - xAmzAlgorithm: A string representing the algorithm used for signing the request.
 * - xAmzCredential: A string representing the AWS credential information for the request.
 * - xAmzDate: A string representing the date when the request was signed.
 * - xAmzSecurityToken: A string representing the security token used for AWS authentication.
 * - policy: A string representing the policy document that defines permissions for the request.
 * - xAmzSignature: A string representing the request signature.
 *
 * @property key The key associated with the uploaded file.
 * @property acl The ACL settings for the file.
 * @property bucket The name of the bucket where the file will be uploaded.
 * @property xAmzAlgorithm The algorithm used for signing the request.
 * @property xAmzCredential The AWS credential information for the request.
 * @property xAmzDate The date when the request was signed.
 * @property xAmzSecurityToken The security token used for AWS authentication.
 * @property policy The policy document that defines permissions for the request.
 * @property xAmzSignature The request signature.
 */
data class FormDataRequest(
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
