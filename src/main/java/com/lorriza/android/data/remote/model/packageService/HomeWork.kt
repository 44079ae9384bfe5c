/*
 * Holds a homework entry's title, date, class name and description.
 */
package com.lorriza.android.data.remote.model.packageService

data class HomeWork(
    val title: String,
    val date: String,
    val className: String,
    val description: String
)
