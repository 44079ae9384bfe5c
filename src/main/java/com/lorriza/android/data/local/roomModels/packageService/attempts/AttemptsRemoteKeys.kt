/*
 * Pairs a page id with a nullable page key; the one-argument constructor fixes pageId at 1.
 */
package com.lorriza.android.data.local.roomModels.packageService.attempts

data class AttemptsRemoteKeys(
    val pageId: Int,
    val pageKey: Int?
){
    constructor(pageKey: Int?) : this(
        pageId = 1,
        pageKey = pageKey
    )
}
