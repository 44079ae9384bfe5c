/*
 * Holds one calendar event row in a Room table; inserting with id 0 lets SQLite assign the key.
 */
package com.lorriza.android.data.local.roomModels.schoolService

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No foreign keys are declared, so typeId and subSchoolId go unchecked.
 */
@Entity(tableName = "schoolService_CalendarEvent")
data class CalendarEvent(
        @PrimaryKey(autoGenerate = true)
        var id: Int,
        var name: String,
        var description: String,
        var starts: Int,
        var ends: Int,
        var typeId: Int,
        var recurring: Int,
        var subSchoolId: Int,
        var color: String,
        var created: Int,
        var createdBy: Int,
        var modified: Int,
        var modifiedBy: Int
)
