/*
 * Enrolls the user into a school, a class or an individual teacher, and reads, creates or updates
 * user preferences. The enroll calls return a raw Response with no body, so callers must check its
 * status. The preference calls return NetworkResult.
 */
package com.lorriza.android.api

import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.personalInformation.PreferenceRequest
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userPreferences.UserPreferencesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface PersonalInformationService {

    /**
     * Response<Void> does not throw on an HTTP error status; only a transport failure throws.
     * Callers must check isSuccessful or the status code.
     */
    @POST("auth/school/school_users/enroll")
    suspend fun enrollToSchool(
        @Body schoolCode: String
    ): Response<Void>

    // Retrofit rejects wildcard body types, so the value type is kept exact
    @POST("auth/school/class_users/enroll")
    suspend fun enrollToClass(
        @Body requestBody: Map<String, @JvmSuppressWildcards Any>
    ): Response<Void>

    @GET("auth/user/preferences")
    suspend fun getUserPreferences(
    ): NetworkResult<UserPreferencesResponse>

    @POST("auth/user/preferences")
    suspend fun createPreference(
        @Body preference: PreferenceRequest
    ): NetworkResult<Void>

    /**
     * The preference id goes into the path, and the body has the same PreferenceRequest shape that
     * createPreference sends.
     */
    @PUT("auth/user/preferences/{id}")
    suspend fun updatePreference(
        @Path("id") preference: Int,
        @Body preferenceRequest: PreferenceRequest
    ): NetworkResult<Void>

    @POST("auth/individual-teacher/users/enroll")
    suspend fun enrollToTeacher(
        @Body requestBody: String
    ): Response<Void>
}
