/*
 * Holds one level as a plain mutable record, tied to a subject by an integer id.
 */
package com.lorriza.android.data.local.roomModels.schoolService

data class Level(
        var id: Int,
        var title: String,
        var active: Boolean,
        var created: Int,
        var createdBy: Int,
        var modified: Int,
        var modifiedBy: Int,
        var subjectId: Int
)
