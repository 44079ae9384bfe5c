/*
 * Declares the gamification endpoints: the user's stats, the user's avatar themes and all
 * available themes, posting a UserThemeRequest, listing avatar parts, and reading or posting the
 * user's avatar. Retrofit turns each suspend method into one HTTP request, and every method here
 * returns its result wrapped in NetworkResult. The paths have no leading slash, so they are
 * appended to any path in the base URL.
 */
package com.lorriza.android.api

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
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface GamificationService {

    @GET("auth/gamification/user/stats")
    suspend fun getUserStats(): NetworkResult<StatsResponse>


    @GET("auth/gamification/avatar/user/themes")
    suspend fun getUserThemes(
        @Query("per_page") perPage: Int,
    ): NetworkResult<UserThemesResponse>

    @GET("auth/gamification/avatar/themes")
    suspend fun getAllAvailableThemes(
        @Query("per_page") perPage: Int,
        @Query("active") active: Int,
    ): NetworkResult<ThemesResponse>


    /**
     * This shares its path with getUserThemes; only the verb and the UserThemeRequest body tell
     * the two requests apart.
     */
    @POST("auth/gamification/avatar/user/themes")
    suspend fun postUserThemes(
        @Body userThemeRequest: UserThemeRequest,
    ): NetworkResult<ThemeResponseByPost>


    /**
     * Each element of id becomes its own id parameter and null elements are dropped. So perPage
     * 20, listOf(3, null, 5) and a null themeId give per_page=20&id=3&id=5 with no theme_id. An
     * empty list sends no id at all.
     */
    @GET("auth/gamification/avatar/parts")
    suspend fun getAllAvailableAvatarParts(
        @Query("per_page") perPage: Int,
        @Query("id") id: List<Int?>,
        @Query("theme_id") themeId: Int?
    ): NetworkResult<AllAvatarPartsResponse>

    /**
     * The header only changes what the request asks the server for; the response is still
     * converted into UserAvatarPartsResponse by the converters registered on the Retrofit
     * instance.
     */
    @GET("auth/gamification/avatar/user")
    @Headers("Accept: text/html")
    suspend fun getUserAvatarParts(): NetworkResult<UserAvatarPartsResponse>

    @POST("auth/gamification/avatar/user")
    suspend fun postAvatarParts(
        @Body updateAvatar: UpdateAvatar,
    ): NetworkResult<UpdateUserAvatarResponse>
}
