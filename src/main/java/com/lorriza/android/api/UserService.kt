/*
 * Fetches the country list from the guest/user/countries path as a plain list of CountryResponse
 * wrapped in NetworkResult.
 */
package com.lorriza.android.api

import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.countryResponse.CountryResponse
import retrofit2.http.GET

interface UserService {

    @GET("guest/user/countries")
    suspend fun getCountries(): NetworkResult<List<CountryResponse>>

}
