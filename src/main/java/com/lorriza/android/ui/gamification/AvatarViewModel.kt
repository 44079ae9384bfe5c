/*
 * Loads the user's avatar as a list of image paths and exposes it as LiveData. On creation, and on
 * each later call to getUserAvatar, it fetches the user's selected parts, then fetches the full
 * records for that selection. It sorts those records by zone order and publishes their image
 * paths, or an error or loading state, through avatarResponse.
 */
package com.lorriza.android.ui.gamification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.avatarResponse.AllAvatarPartsResponse
import com.lorriza.android.data.repository.AvatarRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AvatarViewModel(
    application: Application,
    private val repository: AvatarRepository
) :
    AndroidViewModel(application) {

    init {
        getUserAvatar()
    }

    /**
     * Written only from the background coroutine, so the public getter exposes a read-only view.
     */
    private val _avatarResponse = MutableLiveData<Resource<List<String?>>>()
    val avatarResponse: LiveData<Resource<List<String?>>>
        get() = _avatarResponse

    fun getUserAvatar() {
        viewModelScope.launch {

            // Both repository calls run one after the other on the IO dispatcher, so results go
            // out with postValue, because setValue needs the main thread.
            withContext(Dispatchers.IO) {
                when (val userAvatarInfo = repository.getAvatarUserParts()) {
                    is NetworkResult.Success -> {
                        // Data may be null; then no selection exists and an empty list is sent to
                        // the second request.
                        val avatarResponse = userAvatarInfo.data

                        /**
                         * getting the avatar parts the user has selected
                         */
                        val userAvatarAttribute = avatarResponse?.avatarParts
                        /**
                         * making a request to get all avatar parts for the user's selection
                         */
                        val allAvatarPartsLiveData: NetworkResult<AllAvatarPartsResponse> =
                            repository.getAllAvatarParts(userAvatarAttribute ?: emptyList(), null)
                        // image paths ordered by the zone order of each part
                        val allAvatarPartsList = allAvatarPartsLiveData.data?.avatarParts
                            ?.sortedBy { it?.avatarZone?.avOrder }?.map { it?.imagePath }
                        // Parts with no zone order sort first because sortedBy treats null as
                        // smallest, so orders 3, null, 1 become null, 1, 3. An error from the
                        // second call takes priority over its data. If that call succeeds without
                        // a parts list, nothing is posted and observers keep their last value.
                        if (allAvatarPartsLiveData is NetworkResult.Error) {
                            _avatarResponse.postValue(Resource.error(allAvatarPartsLiveData.error))
                        } else if (allAvatarPartsList != null) {
                            _avatarResponse.postValue(Resource.success(allAvatarPartsList))
                        }
                    }

                    is NetworkResult.Error -> {
                        // HTTP 204 (No Content) means the user has no saved avatar, so they get a
                        // prompt instead of the server error.
                        if (userAvatarInfo.code == 204) {
                            _avatarResponse.postValue(Resource.error("Click the Edit Button to edit your avatar"))
                        } else {
                            _avatarResponse.postValue(Resource.error(userAvatarInfo.error))
                        }
                    }

                    else -> {
                        // Any other result type is shown as loading with no data.
                        _avatarResponse.postValue(Resource.loading(null))
                    }
                }
            }
        }
    }

}
