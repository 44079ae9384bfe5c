/*
 * Describes one badge in the list, and each field typed Any takes whatever JSON value Gson finds
 * there, such as null, a string, a number or a map.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.allBadgesResponse

data class BadgeItem(
    val Badge: Any,
    val active: Boolean,
    val category: Any,
    val connected: Any,
    val created: Any,
    val created_by: Any,
    val description: String,
    val elecs: Int,
    val id: Int,
    val individual_teacher_class_id: Any,
    val logo_path: String,
    val modified: Any,
    val modified_by: Any,
    val name: String,
    val sub_school_id: Any
)
