/*
 * Mutable record of a subject; as a data class it gets value-based equality and copy().
 */
package com.lorriza.android.data.local.roomModels.schoolService

data class Subject(
    var id: Int,
    var title: String,
    var active: Boolean,
    var created: Int,
    var createdBy: Int,
    var modified: Int,
    var modified_by: Int,
    var subSchoolId: Int
)
