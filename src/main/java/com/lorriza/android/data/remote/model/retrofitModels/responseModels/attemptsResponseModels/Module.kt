/*
 * Holds a module record: title, package_id, nested Package, and created and modified fields.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.attemptsResponseModels

data class Module(
    val Package: Package,
    val created: Int,
    val created_by: Int,
    val id: Int,
    val modified: Any,
    val modified_by: Int,
    val package_id: Int,
    val title: String
)
