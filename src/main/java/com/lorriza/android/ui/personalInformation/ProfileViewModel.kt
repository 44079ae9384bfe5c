/*
 * Loads the country list once, when the view model is created, and exposes the outcome as
 * observable LiveData wrapped in Resource. The init block starts the repository call in
 * viewModelScope, and the call runs on the IO dispatcher. Its NetworkResult becomes a success,
 * error or loading Resource, which is posted for observers.
 */
package com.lorriza.android.ui.personalInformation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.countryResponse.CountryResponse
import com.lorriza.android.data.repository.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewModel(application: Application, private val userRepository: UserRepository) : AndroidViewModel(application) {

     // Created before init so the fetch never posts to an uninitialized field
     private  var _countriesList =  MutableLiveData<Resource<List<CountryResponse>>>()

     init {
          // Runs once per view model instance, so observers get the list without calling anything.
          getCountries()
     }

     /**
      * Read-only view, so only this class can publish values.
      */
     val countriesList: LiveData<Resource<List<CountryResponse>>> get() = _countriesList;

     private fun getCountries(): Job = viewModelScope.launch {
          // Values are posted with postValue because this block runs off the main thread.
          withContext(Dispatchers.IO) {
               when(val result = userRepository.fetchAllCountries()){
                    is NetworkResult.Success ->{
                         _countriesList.postValue(Resource.success(result.data!!))
                    }
                    is NetworkResult.Error ->{
                         _countriesList.postValue(Resource.error(result.error))
                    }
                    else ->{
                         // Any other NetworkResult subtype is shown as loading with no data.
                         _countriesList.postValue(Resource.loading(null))
                    }
               }
          }
     }
}
