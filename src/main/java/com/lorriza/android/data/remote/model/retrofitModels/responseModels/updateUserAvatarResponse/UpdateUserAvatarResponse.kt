package com.lorriza.android.data.remote.model.retrofitModels.responseModels.updateUserAvatarResponse

/**
 * Answer to saving the user's avatar. Only its arrival matters to the app; none of its fields are
 * read.
 */
class UpdateUserAvatarResponse
