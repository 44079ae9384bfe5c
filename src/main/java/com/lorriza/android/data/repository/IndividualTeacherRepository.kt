/*
 * Fetches individual-teacher data from IndividualTeacherService and returns its NetworkResult
 * without wrapping or mapping it.
 */
package com.lorriza.android.data.repository

import com.lorriza.android.api.IndividualTeacherService
import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherByIdResponse.IndividualTeacherByIdResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.individualTeacherDetails.IndividualTeacherResponse

class IndividualTeacherRepository(private val individualTeacherService: IndividualTeacherService) {

    suspend fun fetchIndividualTeacherDetails(): com.lorriza.android.api.networkHelper.NetworkResult<IndividualTeacherResponse> {
        // Always asks for page 1 with 10 items, so results past the first ten cannot be reached
        // through this method.
        return individualTeacherService.getIndividualTeacherResponse(page, perPage)
    }

    suspend fun fetchIndividualTeacherById(individualTeacherId: Int): com.lorriza.android.api.networkHelper.NetworkResult<IndividualTeacherByIdResponse> {
        return individualTeacherService.getIndividualTeacherByIdResponse(individualTeacherId)
    }

    /**
     * Fixed request values for the listing call; changing them changes every listing request.
     */
    companion object {
        private const val page = 1
        private const val perPage = 10
    }
}
