/*
 * Holds a redeem code as the body of a package activation request.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.activatePackage

data class ActivatePackage(
    val redeem_code: String
)
