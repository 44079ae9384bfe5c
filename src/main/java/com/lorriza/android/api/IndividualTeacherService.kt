/*
 * Reads individual-teacher details either as a page of results or as one record by id, and wraps
 * both in NetworkResult.
 */
package com.lorriza.android.api

import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherByIdResponse.IndividualTeacherByIdResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherDetails.IndividualTeacherResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface IndividualTeacherService {

    /**
     * Both parameters are nullable, and a null page or perPage leaves that parameter out of the
     * URL entirely.
     */
    @GET("auth/individual-teacher/details")
    suspend fun getIndividualTeacherResponse(
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?
    ): NetworkResult<IndividualTeacherResponse>


    @GET("auth/individual-teacher/details/{id}")
    suspend fun getIndividualTeacherByIdResponse(
        @Path("id") id: Int
    ): NetworkResult<IndividualTeacherByIdResponse>

}
