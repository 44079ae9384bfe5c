/*
 * Holds one skill type entry; Gson skips transient fields by default, so only id and title get
 * filled, and the rest stay false or 0.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.skillTypesResponse

data class NestedItemFromSkillTypes(
    @Transient val active: Boolean,
    @Transient val created: Int,
    @Transient val created_by: Int,
    val id: Int,
    @Transient val modified: Int,
    @Transient val modified_by: Int,
    val title: String
)
