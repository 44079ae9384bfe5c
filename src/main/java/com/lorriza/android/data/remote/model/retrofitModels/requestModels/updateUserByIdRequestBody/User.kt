/*
 * Holds optional profile and password fields; with no annotations, Gson keys each field by its
 * property name exactly as written.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.updateUserByIdRequestBody

data class User(
    val country_id: Int? = null,
    val countryName: String? = null,
    val countryIsoCode: String? = null,
    val email: String? = null,
    val full_name: String? = null,
    val password: String?,
    val old_password: String?
) {
    /**
     * Shortcut for a password change: every profile field is null and only the new and old
     * passwords are set.
     */
    constructor(password: String?, old_password: String?) : this(
        null,
        null,
        null,
        null,
        null,
        password,
        old_password
    )
}
