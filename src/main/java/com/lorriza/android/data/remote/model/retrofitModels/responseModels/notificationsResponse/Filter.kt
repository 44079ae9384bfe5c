package com.lorriza.android.data.remote.model.retrofitModels.responseModels.notificationsResponse

/**
 * Filter for loading notifications
 * */
class Filter
