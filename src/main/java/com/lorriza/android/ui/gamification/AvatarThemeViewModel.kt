/*
 * Loads the theme catalogue and the user's elecs total for a gamification screen, and submits
 * theme unlocks. Both loads start from init, each in a viewModelScope coroutine that switches to
 * Dispatchers.IO, so results are published with postValue. Every repository NetworkResult is
 * mapped to a Resource: Success becomes success, Error becomes error with its error, and any other
 * result becomes loading with no data. The catalogue and stats go to plain LiveData that keeps the
 * last value, while unlock outcomes and the unlocked number go to SingleLiveEvent fields.
 */
package com.lorriza.android.ui.gamification

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.api.networkHelper.Resource
import com.lorriza.android.data.customModels.gamification.UiTheme
import com.lorriza.android.data.customModels.gamification.UiUserStats
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.gamificationService.createUserThemes.UserThemeRequest
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.themesResponse.themesResponseByPOST.ThemeResponseByPost
import com.lorriza.android.data.repository.AvatarRepository
import com.lorriza.android.utils.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AvatarThemeViewModel(
    application: Application,
    private val repository: AvatarRepository
) : AndroidViewModel(application) {

    /**
     * Both loads start as soon as the view model is built, so the screen needs no call of its own;
     * getUsersStats stays public and can be called again to reload the total.
     */
    init {
        getThemes()
        getUsersStats()
    }

    /**
     * Holds the last catalogue result, with themes the user owns already priced at zero.
     */
    private val _themesResponse = MutableLiveData<Resource<List<UiTheme>>>()
    val themesResponse: LiveData<Resource<List<UiTheme>>> get() = _themesResponse

    /**
     * Receives one result per unlockTheme call, in a SingleLiveEvent rather than the plain
     * LiveData used for the catalogue.
     */
    private val _userThemeSubmit = SingleLiveEvent<Resource<ThemeResponseByPost>>()
    val userThemeSubmit: SingleLiveEvent<Resource<ThemeResponseByPost>> get() = _userThemeSubmit


    private val _isThemeUnlocked = SingleLiveEvent<Int>()
    val isThemeUnlocked: SingleLiveEvent<Int> get() = _isThemeUnlocked

    private fun getThemes() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                when (val response = repository.getAllThemes()) {
                    is NetworkResult.Success -> {
                        val uiThemes = arrayListOf<UiTheme>()

                        val themes = response.data?.themes
                        // Owned themes are read from data whether or not this call succeeded; a
                        // null list leaves every theme at its listed cost.
                        val usersThemesResult = repository.getUserThemes()
                        val userUnlockedThemesResponse = usersThemesResult.data
                        // Holds null when the owned-themes response or its list is null, and then
                        // no cost is changed.
                        val userThemesIds =
                            userUnlockedThemesResponse?.userThemes?.map { it.themeId }
                        for (theme in themes!!) {
                            var uiTheme = UiTheme(
                                theme.id,
                                theme.name,
                                theme.active,
                                theme.cost,
                                theme.image
                            )
                            // Themes the user already owns are shown as free
                            userThemesIds?.forEach { userThemeId ->
                                if (userThemeId == theme.id) {
                                    // For example, catalogue ids 1 and 2 costing 50 and 80, with
                                    // owned id 2, give costs 50 and 0; copy keeps the other
                                    // fields.
                                    uiTheme = uiTheme.copy(cost = 0)
                                }
                            }
                            uiThemes.add(uiTheme)
                        }
                        _themesResponse.postValue(Resource.success(uiThemes))
                    }
                    is NetworkResult.Error -> {
                        _themesResponse.postValue(Resource.error(response.error))
                    }
                    else -> {
                        // Any result other than Success or Error is reported as loading with no
                        // data.
                        _themesResponse.postValue(Resource.loading(null))
                    }
                }
            }
        }
    }


    /**
     * Returns the launched Job; the outcome arrives only through userThemeSubmit, and
     * themesResponse is not reloaded here.
     */
    fun unlockTheme(themeId: Int) = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            when (val response = repository.postUserThemes(UserThemeRequest(themeId = themeId))) {
                is NetworkResult.Success -> {
                    _userThemeSubmit.postValue(Resource.success(response.data!!))

                }
                is NetworkResult.Error -> {
                    _userThemeSubmit.postValue(Resource.error(response.error))
                }
                else -> {
                    _userThemeSubmit.postValue(Resource.loading(null))
                }
            }
        }
    }

    /**
     * Only relays the given number to isThemeUnlocked observers; nothing here checks it against
     * owned themes.
     */
    fun isThemeUnlocked(isUnlocked: Int) {
        _isThemeUnlocked.value = isUnlocked
    }

    private val _userStats = MutableLiveData<Resource<UiUserStats>>()
    val userStats: LiveData<Resource<UiUserStats>> get() = _userStats


    fun getUsersStats() = viewModelScope.launch {
        withContext(Dispatchers.IO) {

            when (val response = repository.getUserStats()) {
                is NetworkResult.Success -> {
                    // Adds up elecs over all stats items, so items holding 10 and 25 give 35.
                    val sum = response.data?.statsItems?.sumOf { it.elecs }
                    val uiStats = UiUserStats(elecs = sum!!)

                    _userStats.postValue(Resource.success(uiStats))
                }
                is NetworkResult.Error -> {
                    _userStats.postValue(Resource.error(response.error))
                }
                else -> {
                    _userStats.postValue(Resource.loading(null))
                }
            }
        }
    }
}
