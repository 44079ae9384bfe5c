/*
 * Describes one setting named in a teacher-setting entry, including its default flag.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherSettings

data class Setting(
    val default: Boolean,
    val description: String,
    val id: Int,
    val name: String
)
