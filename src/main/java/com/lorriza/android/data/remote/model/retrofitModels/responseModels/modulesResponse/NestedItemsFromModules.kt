/*
 * Gson skips fields marked @Transient by default, so only Package, id and package_id are read from
 * the JSON, and the rest keep JVM defaults.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.modulesResponse

data class NestedItemsFromModules(
    val Package: Package,
    @Transient  val created: Int,
    @Transient  val created_by: Int,
    val id: Int,
    @Transient  val modified: Int,
    @Transient  val modified_by: Int,
    val package_id: Int,
    @Transient  val title: String
)
