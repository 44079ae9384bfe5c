/*
 * Holds one class row in a Room table; levelId and schoolYearId are plain ids with no foreign
 * keys, so the database never checks them.
 */
package com.lorriza.android.data.local.roomModels.schoolService

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "schoolService_Class")
data class Class (
        @PrimaryKey(autoGenerate = true)
        var id: Int,
        var title: String,
        var levelId: Int,
        var schoolYearId: Int,
        var active: Boolean,
        var created: Int,
        var createdBy: Int,
        var modified: Int,
        var modifiedBy: Int
)
