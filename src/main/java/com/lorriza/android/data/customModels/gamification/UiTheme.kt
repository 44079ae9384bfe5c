/*
 * Holds theme data; only cost is var, so equality can change later.
 */
package com.lorriza.android.data.customModels.gamification

data class UiTheme(
    val id: Int,
    val name: String,
    val active: Boolean,
    var cost: Int,
    val image:
    String
)
