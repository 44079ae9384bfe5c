package com.lorriza.android.data.remote.model.retrofitModels.responseModels.themesResponse.themesResponseByPOST

/**
 * Answer to unlocking a theme. Only its arrival matters to the app; none of its fields are read.
 */
class ThemeResponseByPost
