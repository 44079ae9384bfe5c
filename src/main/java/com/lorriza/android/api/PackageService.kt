/*
 * Posts one attempt built from a CreateTeacherEssay body and returns the EssayPostResponse wrapped
 * in NetworkResult.
 */
package com.lorriza.android.api

import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.createEssay.CreateTeacherEssay
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.masterManagerTeacherEssayResponse.EssayPostResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface PackageService {

    /**
     * The leading slash makes the path resolve from the host root. Any path in the base URL is
     * dropped, unlike the relative paths in the other services.
     */
    @Headers("Accept: application/json, text/plain, */*")
    @POST("/auth/pkg/attempts/single")
    suspend fun createTeacherEssay(
        @Body body: CreateTeacherEssay,
    ): NetworkResult<EssayPostResponse>
}
