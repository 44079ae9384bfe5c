/*
 * Holds a class note's title, date and class name as plain strings.
 */
package com.lorriza.android.data.remote.model.packageService

data class ClassNote(
    val title: String,
    val date: String,
    val className: String,
)
