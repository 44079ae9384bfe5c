/*
 * Pairs an average value with an id.
 */
package com.lorriza.android.data.local.roomModels.packageService

data class Average(
    val id: Int,
    val avg:Double
) {
    /**
     * Defaults id to 1.
     */
    constructor(avg: Double ): this(1,avg)
}
