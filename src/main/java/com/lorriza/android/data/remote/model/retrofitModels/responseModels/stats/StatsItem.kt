/*
 * Holds one stats row; the created and modified fields are typed Any, so they take whatever JSON
 * type arrives.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.stats

data class StatsItem(
    val created: Any,
    val created_by: Any,
    val elecs: Int,
    val game_time: Int,
    val id: Int,
    val level: Int,
    val modified: Any,
    val modified_by: Any,
    val user_id: Int
)
