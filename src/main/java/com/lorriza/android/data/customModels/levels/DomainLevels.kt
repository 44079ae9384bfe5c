/*
 * Immutable level record whose equals, hashCode and copy come from Kotlin's data class.
 */
package com.lorriza.android.data.customModels.levels

data class DomainLevels(
    val id: Int,
    val title: String,
    val active: Boolean,
    val subject: String,
    val subjectSubSchoolId: Int
)
