/*
 * Holds one star rating tying a user to a package; the audit fields are typed Any.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.stars

data class StarsItem(
    val created: Any,
    val created_by: Any,
    val id: Int,
    val modified: Any,
    val modified_by: Any,
    val package_id: Int,
    val stars: Int,
    val user_id: Int
)
