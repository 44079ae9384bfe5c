/*
 * Loads the user's current avatar and a theme's catalogue of avatar parts, lets the screen swap
 * parts zone by zone, and saves the result. Construction starts getUserAvatar, which resolves the
 * user's part ids into full parts, keeps them in avatarParts and posts them to avatarResponse.
 * getAvatarParts fills the picker's tab titles and part list for a theme.
 * replaceWithSelectedAvatarPart edits the shared avatarParts list, and saveNewlyCreatedAvatar
 * sends the ids from that same list. Saving therefore relies on the load or a replacement having
 * set avatarParts first.
 */
package com.lorriza.android.ui.gamification

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.customModels.gamification.UiAvatarPart
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.gamificationService.createUserThemes.updateUserAvatar.UpdateAvatar
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.updateUserAvatarResponse.UpdateUserAvatarResponse
import com.lorriza.android.data.repository.AvatarRepository
import com.lorriza.android.utils.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditAvatarViewModel(
    application: Application,
    private val repository: AvatarRepository
) : AndroidViewModel(application) {

    private var _selectionOfAvatarsTitles: MutableLiveData<Resource<List<String?>>>

    val selectionOfAvatarsTitles: LiveData<Resource<List<String?>>>
        get() = _selectionOfAvatarsTitles

    private var _selectionOfAvatarParts: MutableLiveData<Resource<List<UiAvatarPart>>>

    val selectionOfAvatarParts: LiveData<Resource<List<UiAvatarPart>>>
        get() = _selectionOfAvatarParts

    private var _isSpecificTabSelected: MutableLiveData<String>

    val isSpecificTabSelected: LiveData<String>
        get() = _isSpecificTabSelected

    private var _avatarResponse: MutableLiveData<Resource<List<UiAvatarPart>>>

    val avatarResponse: LiveData<Resource<List<UiAvatarPart>>>
        get() = _avatarResponse

    private var _isAvatarPartSelected: MutableLiveData<UiAvatarPart>

    val isAvatarPartSelected: LiveData<UiAvatarPart>
        get() = _isAvatarPartSelected

    private var _updateUserAvatar: SingleLiveEvent<Resource<UpdateUserAvatarResponse>>

    val updateUserAvatar: SingleLiveEvent<Resource<UpdateUserAvatarResponse>>
        get() = _updateUserAvatar

    /**
     * Working copy of the avatar being edited, holding at most one part per zone after any
     * replacement. It stays null until getUserAvatar gets a part list or a part is selected.
     */
    private var avatarParts: List<UiAvatarPart>? = null

    /**
     * Every LiveData is created here before getUserAvatar runs, so its background posts always
     * find their target.
     */
    init {
        _selectionOfAvatarsTitles = MutableLiveData()
        _selectionOfAvatarParts = MutableLiveData()
        _isSpecificTabSelected = MutableLiveData()
        _avatarResponse = MutableLiveData()
        _isAvatarPartSelected = MutableLiveData()
        _updateUserAvatar = SingleLiveEvent()
        // get avatar items from user's collection
        getUserAvatar()
    }

    /**
     * Asks the repository for every part of the given theme, passing an empty id list. Both picker
     * streams get the same success, error or loading state.
     */
    fun getAvatarParts(themeId: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val allAvatarsResponse = repository.getAllAvatarParts(emptyList(), themeId)
                if (allAvatarsResponse is NetworkResult.Success) {
                    // Tab titles: sort by zone id, keep the first part of each zone name, then
                    // take the names. For zones Hair(3), Eyes(1), Hair(3) this gives [Eyes, Hair].
                    val allAvatarsTitles = allAvatarsResponse.data?.avatarParts?.sortedBy {
                        it?.avatarZone?.id
                    }?.distinctBy {
                        it?.avatarZone?.avatarPartName
                    }?.map {
                        it?.avatarZone?.avatarPartName
                    }

                    val allParts = allAvatarsResponse.data?.avatarParts?.map {
                        UiAvatarPart(
                            it?.id,
                            it?.avatarZone?.avatarPartName,
                            it?.imagePath,
                            it?.smallImagePath,
                            it?.avatarZone?.id,
                            it?.avatarZone?.avOrder
                        )
                    }?.sortedBy {
                        it.avatarZoneId
                    }
                    // postValue is used because this runs on the IO dispatcher, and setValue must
                    // be called on the main thread.
                    _selectionOfAvatarParts.postValue(Resource.success(allParts!!))
                    _selectionOfAvatarsTitles.postValue(Resource.success(allAvatarsTitles!!))
                } else if (allAvatarsResponse is NetworkResult.Error) {
                    _selectionOfAvatarParts.postValue(Resource.error(allAvatarsResponse.error))
                    _selectionOfAvatarsTitles.postValue(Resource.error(allAvatarsResponse.error))
                } else {
                    // Any result that is neither Success nor Error is shown as loading.
                    _selectionOfAvatarParts.postValue(Resource.loading(null))
                    _selectionOfAvatarsTitles.postValue(Resource.loading(null))
                }
            }
        }
    }

    /**
     * Uses setValue, so the caller must be on the main thread.
     */
    fun isTabSelected(tabText: String?) {
        _isSpecificTabSelected.value = tabText
    }

    /**
     * Two requests run in order: the user's own part list, then the full details for those parts
     * with no theme filter.
     */
    private fun getUserAvatar() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val avatarPartsResponse =
                    repository.getAvatarUserParts()
                if (avatarPartsResponse is NetworkResult.Success) {
                    // get all avatar parts
                    val avatarParts =
                        avatarPartsResponse.data?.avatarParts
                    val result =
                        repository.getAllAvatarParts(avatarParts ?: emptyList(), null)
                    // A failed detail lookup posts the error and returns, so avatarParts keeps its
                    // previous value.
                    if (result is NetworkResult.Error) {
                        _avatarResponse.postValue(Resource.error(result.error))
                        return@withContext
                    }
                    // parse from all avatar parts to user's avatar parts
                    this@EditAvatarViewModel.avatarParts =
                        result.data?.avatarParts?.sortedBy {
                            // The user's avatar is ordered by avOrder, while the catalogue in
                            // getAvatarParts is ordered by zone id.
                            it?.avatarZone?.avOrder
                        }?.map {
                            UiAvatarPart(
                                it?.id,
                                it?.avatarZone?.avatarPartName,
                                it?.imagePath,
                                it?.smallImagePath,
                                it?.avatarZone?.id,
                                it?.avatarZone?.avOrder
                            )
                        }
                    // Nothing is posted if the lookup returned no part list.
                    this@EditAvatarViewModel.avatarParts?.let {
                        _avatarResponse.postValue(Resource.success(it))
                    }
                } else if (avatarPartsResponse is NetworkResult.Error) {
                    _avatarResponse.postValue(Resource.error(avatarPartsResponse.error))
                } else {
                    _avatarResponse.postValue(Resource.loading(null))
                }
            }
        }
    }

    /**
     * Records the part the user tapped for observers, on the main thread.
     */
    fun isAvatarPartSelected(uiAvatarPart: UiAvatarPart) {
        _isAvatarPartSelected.value = uiAvatarPart
    }

    /**
     * Copies the current avatar and swaps in the selection for every entry in the same zone. It
     * then appends the selection and keeps the first entry per zone. From [A(zone 1), B(zone 2)],
     * choosing C(zone 2) gives [A, C], and choosing D(zone 5) gives [A, B, D]. With no avatar
     * loaded, the result is just [selection].
     */
    fun replaceWithSelectedAvatarPart(uiAvatarPartSelected: UiAvatarPart?) {
        val oldAvatar: MutableList<UiAvatarPart> = ArrayList()
        if (avatarParts != null) {
            for (indexedPart in avatarParts!!.withIndex()) {
                oldAvatar.add(indexedPart.value)
            }
            for ((index, value) in oldAvatar.withIndex()) {
                if (value.avatarZoneId == uiAvatarPartSelected?.avatarZoneId) {
                    oldAvatar[index] = uiAvatarPartSelected!!
                }
            }
        }
        // The selection must be non-null here.
        oldAvatar.add(uiAvatarPartSelected!!)
        // distinctBy keeps the first entry per zone, so the appended copy survives only when its
        // zone was not already present.
        avatarParts = oldAvatar.distinctBy {
            it.avatarZoneId
        }
        // Posting the updated list lets the avatar preview redraw from the same stream the initial
        // load used.
        _avatarResponse.postValue(Resource.success(avatarParts!!))
    }

    /**
     * Sends the avatar ids of the current working list, in their current order, as the user's new
     * avatar.
     */
    fun saveNewlyCreatedAvatar() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val avatarParts = avatarParts!!.map {
                    // Every part in the list must carry an avatar id for this mapping to succeed.
                    it.avatarId!!
                }
                val response = repository.updateUserAvatar(
                    UpdateAvatar(
                        avatarParts
                    )
                )
                if (response is NetworkResult.Success) {
                    _updateUserAvatar.postValue(Resource.success(response.data!!))
                } else if (response is NetworkResult.Error) {
                    _updateUserAvatar.postValue(Resource.error(response.error))
                } else {
                    // As in the loads, any result that is neither Success nor Error is reported as
                    // loading.
                    _updateUserAvatar.postValue(Resource.loading(null))
                }
            }
        }
    }
}
