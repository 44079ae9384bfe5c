/*
 * Holds the same five level fields as DomainLevels, but as a separate immutable type.
 */
package com.lorriza.android.data.customModels.levels

data class UiLevels(
    val id: Int,
    val title: String,
    val active: Boolean,
    val subject: String,
    val subjectSubSchoolId: Int
)
