package com.lorriza.android.data.local.roomModels.packageService.attempts

/**
 * Skill type model whose fields are all non-null and have no defaults.
 */
data class SkillType(
	val id: Int,
	val active: Boolean,
	val created: Int,
	val created_by: Int,
	val modified: Int,
	val modified_by: Int,
	val title: String,
)
