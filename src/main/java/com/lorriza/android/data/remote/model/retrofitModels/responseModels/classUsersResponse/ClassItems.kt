/*
 * Links one user to one class, embedding that class's full record.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.classUsersResponse

data class ClassItems(
    @get:JvmName("getClass_2")
    val Class: Class,
    val class_id: Int,
    val id: Int,
    val user_id: Int
)
