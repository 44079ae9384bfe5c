/*
 * Maps a String packageId to a String appId under an Int id.
 */
package com.lorriza.android.data.local.roomModels.packageService

data class CrossPlatformPackageMap(
    var id : Int,
    var packageId : String,
    var appId : String,
)
