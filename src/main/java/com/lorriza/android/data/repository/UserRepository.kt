/*
 * Passes the country list request to UserService and returns its NetworkResult unchanged, for
 * callers that need the countries.
 */
package com.lorriza.android.data.repository

import com.lorriza.android.api.UserService
import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.countryResponse.CountryResponse
import javax.inject.Inject

class UserRepository @Inject constructor(
    private val userService: UserService
) {

    suspend fun fetchAllCountries(): NetworkResult<List<CountryResponse>> {
        return userService.getCountries()
    }


}
