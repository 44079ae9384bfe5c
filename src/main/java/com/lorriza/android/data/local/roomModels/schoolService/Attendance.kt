package com.lorriza.android.data.local.roomModels.schoolService

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.lorriza.android.data.local.roomModels.userService.User

/**
 * Changing the id of an AbsenceType, Lesson or User row is refused while attendance rows still
 * point at it; deleting one sets the pointing columns to null. userId has no foreign key, so it is
 * never checked against User.
 */
@Entity(tableName = "schoolService_Attendance",
        foreignKeys = [ForeignKey(entity = AbsenceType::class,
        parentColumns = ["id"],
        childColumns = ["absenceTypeId"],
        onUpdate = ForeignKey.RESTRICT,
        onDelete = ForeignKey.SET_NULL),
        ForeignKey(entity = Lesson::class,
                parentColumns = ["id"],
                childColumns = ["lessonId"],
                onUpdate = ForeignKey.RESTRICT,
                onDelete = ForeignKey.SET_NULL),
        ForeignKey(entity = User::class,
                parentColumns = ["id"],
                childColumns = ["createdBy"],
                onUpdate = ForeignKey.RESTRICT,
                onDelete = ForeignKey.SET_NULL),
        ForeignKey(entity = User::class,
                parentColumns = ["id"],
                childColumns = ["modifiedBy"],
                onUpdate = ForeignKey.RESTRICT,
                onDelete = ForeignKey.SET_NULL)])
/**
 * An id of 0 on insert lets Room generate the key. Any other value is stored as given.
 */
data class Attendance(
        @PrimaryKey(autoGenerate = true)
        var id: Int,
        var lessonId: Int?,
        var userId: Int,
        var absenceDate: Int,
        var created: Int,
        var createdBy: Int?,
        var modified: Int,
        var modifiedBy: Int?,
        var reason: String,
        var absenceTypeId: Int?,
        var lostTime: Int
)
