/*
 * Pairs a page id with an optional page key.
 */
package com.lorriza.android.data.local.roomModels.packageService

data class RemoteKey(
    val pageId: Int,
    val pageKey: Int?
) {
    /**
     * Sets pageId to 1 when only a key is given.
     */
    constructor(pageKey: Int?) : this(1, pageKey)
}
