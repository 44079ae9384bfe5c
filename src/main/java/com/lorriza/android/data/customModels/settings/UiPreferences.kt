/*
 * Holds a preference item's id, name and active flag, each nullable.
 */
package com.lorriza.android.data.customModels.settings

data class UiPreferences(
    val idOfPreferenceItem: Int?,
    val preferenceName: String?,
    val isActive: Boolean?
)
