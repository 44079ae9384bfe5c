/*
 * Has no fields, so Gson drops every property of the filter object.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.activitiesResponse

class Filter
