/*
 * Holds one assignment: book title, date, class, package and class ids, and one exercise.
 */
package com.lorriza.android.data.remote.model.packageService

data class Assignment(
    val id: Int,
    val bookTitle: String?,
    val assignmentDate: String,
    val assignmentClass: String?,
    val package_id: Int,
    val classId: Int,
    val assignmentExercise: AssignmentExercise,
)
