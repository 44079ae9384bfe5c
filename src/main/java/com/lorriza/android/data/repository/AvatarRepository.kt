/*
 * Hands each avatar, theme and stats request straight to GamificationService and returns its
 * NetworkResult unchanged. The repository holds no state and does no mapping, so each method is a
 * single service call and the methods can be called in any order. Where the service needs extra
 * numeric arguments, fixed values are filled in here so callers do not supply them.
 */
package com.lorriza.android.data.repository

import com.lorriza.android.api.GamificationService
import com.lorriza.android.api.networkHelper.NetworkResult
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.gamificationService.createUserThemes.UserThemeRequest
import com.lorriza.android.data.remote.model.retrofitModels.requestModels.gamificationService.createUserThemes.updateUserAvatar.UpdateAvatar
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.avatarResponse.AllAvatarPartsResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.avatarResponse.UserAvatarPartsResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.stats.StatsResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.themesResponse.ThemesResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.themesResponse.themesResponseByPOST.ThemeResponseByPost
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.updateUserAvatarResponse.UpdateUserAvatarResponse
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.userThemeResponse.UserThemesResponse

class AvatarRepository(private val gamificationService: GamificationService) {

    suspend fun getAvatarUserParts(): NetworkResult<UserAvatarPartsResponse> {
        return gamificationService.getUserAvatarParts()
    }

    suspend fun getAllAvatarParts(
        avatarPartIds: List<Int>,
        themeId: Int?
    ): NetworkResult<AllAvatarPartsResponse> {
        // The constant 0 goes in as the first argument ahead of the caller's part ids, and a null
        // themeId is forwarded as null.
        return gamificationService.getAllAvailableAvatarParts(0, avatarPartIds, themeId)
    }

    suspend fun getAllThemes(): NetworkResult<ThemesResponse> {
        // Both arguments are fixed, so every call makes the same request.
        return gamificationService.getAllAvailableThemes(0, 1)
    }

    suspend fun getUserThemes(): NetworkResult<UserThemesResponse> {
        // Passes the same fixed 0 as getAllAvatarParts; like every method here it catches nothing,
        // so anything the service call throws reaches the caller.
        return gamificationService.getUserThemes(0)
    }

    suspend fun postUserThemes(
        userThemeRequest: UserThemeRequest
    ): NetworkResult<ThemeResponseByPost> {
        return gamificationService.postUserThemes(userThemeRequest)
    }

    suspend fun updateUserAvatar(updateAvatar: UpdateAvatar): NetworkResult<UpdateUserAvatarResponse> {
        return gamificationService.postAvatarParts(updateAvatar)
    }

    suspend fun getUserStats(): NetworkResult<StatsResponse> {
        return gamificationService.getUserStats()
    }
}
