/*
 * Links a user id to a class id, one row per link; no unique index stops duplicate pairs.
 */
package com.lorriza.android.data.local.roomModels.schoolService

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "schoolService_ClassUser")
data class ClassUser (
        @PrimaryKey(autoGenerate = true)
        var id: Int,
        var userId: Int,
        var classId: Int
)
