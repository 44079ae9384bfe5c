package com.lorriza.android.data.local.roomModels.schoolService

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A kind of absence that an Attendance row points at through absenceTypeId.
 */
@Entity(tableName = "schoolService_AbsenceType")
data class AbsenceType(
        @PrimaryKey(autoGenerate = true)
        var id: Int
)
