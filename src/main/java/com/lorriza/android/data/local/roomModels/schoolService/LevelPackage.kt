/*
 * Links one level to one package through their integer ids.
 */
package com.lorriza.android.data.local.roomModels.schoolService

data class LevelPackage(
        var id: Int,
        var levelId: Int,
        var packageId: Int
)
