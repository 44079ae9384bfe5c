/*
 * Holds one lesson as a plain mutable record, tied to a class and a teacher by integer ids, with a
 * java.sql.Time start.
 */
package com.lorriza.android.data.local.roomModels.schoolService

import java.sql.Time

data class Lesson(
        var id: Int,
        var title: String,
        var description: String,
        var classId: Int,
        var teacherId: Int,
        var startTime: Time,
        var duration: Int,
        var recurring: Boolean,
        var starts: Int,
        var active: Boolean,
        var created: Int,
        var createdBy: Int,
        var modified: Int,
        var modified_by: Int
)
