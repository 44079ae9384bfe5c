/*
 * Wraps one integer stat, elecs, as an immutable data value.
 */
package com.lorriza.android.data.customModels.gamification

data class UiUserStats(val elecs: Int)
