/*
 * Loads the user's preference toggles once, when the view model is created, and exposes them as a
 * Resource-wrapped list. It also sends create or set requests for a single preference id. Each
 * request runs its repository call on the IO dispatcher inside viewModelScope, so it is cancelled
 * when the view model is cleared. The NetworkResult is then mapped to a success, error or loading
 * state. Values reach observers through postValue because the work runs off the main thread, and
 * the list and the write outcome travel in two separate LiveData streams.
 */
package com.lorriza.android.ui.personalInformation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.customModels.settings.UiPreferences
import com.lorriza.android.data.repository.PersonalInformationRepository
import com.lorriza.android.utils.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val TAG = "SettingsVM"

class SettingsViewModel(application: Application,private val repository: PersonalInformationRepository) :

    AndroidViewModel(application) {

    /**
     * Written only by fetchUserPreferences, and a success state may carry a null list.
     */
    private val _userPreferenceResponse = MutableLiveData<Resource<List<UiPreferences>>>()

    val userPreferences: LiveData<Resource<List<UiPreferences>>>
        get() = _userPreferenceResponse


    /**
     * Shared by createPreference and setPreference, so observers see whichever request finished
     * last and cannot tell which call produced it; several quick posts may be merged by postValue
     * into only the latest.
     */
    private val _preferenceStatus = MutableLiveData<Resource<String>>()

    val preferenceStatus: LiveData<Resource<String>>
        get() = _preferenceStatus

    // Runs after the LiveData fields above are initialized, since the fetch posts into them
    init {
        fetchUserPreferences()
    }


    /**
     * Returns the launched Job, and on success reports a fixed message rather than anything taken
     * from the response.
     */
    fun createPreference(preferenceId:Int, active:Boolean) = viewModelScope.launch {
        withContext(Dispatchers.IO) {

            when (val result = repository.createPreference(preferenceId,active)){
                is NetworkResult.Success ->{
                    _preferenceStatus.postValue(Resource.success("Preference Successfully Updated") )
                }

                is NetworkResult.Error ->{
                    _preferenceStatus.postValue(Resource.error(result.error))
                }

                else -> {
                    // Any NetworkResult other than Success or Error is reported as loading with no
                    // data.
                    _preferenceStatus.postValue(Resource.loading(null))
                }
            }
        }
    }

    /**
     * Follows the same flow as createPreference but calls the repository's setPreference instead.
     */
    fun setPreference(preferenceId:Int, active:Boolean) = viewModelScope.launch {
        withContext(Dispatchers.IO) {

            when (val result = repository.setPreference(preferenceId,active)){
                is NetworkResult.Success ->{
                    _preferenceStatus.postValue(Resource.success("Preference Successfully Updated") )
                }

                is NetworkResult.Error ->{
                    _preferenceStatus.postValue(Resource.error(result.error))
                }

                else -> {
                    _preferenceStatus.postValue(Resource.loading(null))
                }
            }
        }
    }

    private fun fetchUserPreferences() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {

                when (val result = repository.fetchUserPreferences()) {
                    is NetworkResult.Success -> {

                        // Entries are mapped one-to-one in response order. The result stays null
                        // when the response has no data or no preference list, and the screen
                        // then shows no switches.
                        val userPreferences = result.data?.userPreferences?.map {
                            UiPreferences(it.id,it.name,it.active)
                        }
                        // Logs the mapped list, or "null" when nothing was mapped.
                        Log.d(TAG, userPreferences.toString())
                        _userPreferenceResponse.postValue(Resource.success(userPreferences))

                    }
                    is NetworkResult.Error -> {
                        _userPreferenceResponse.postValue(Resource.error(result.error))
                    }
                    else -> {
                        _userPreferenceResponse.postValue(Resource.loading(null))
                    }
                }
            }
        }

    }


}
