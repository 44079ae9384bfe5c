/*
 * Has no fields, so Gson drops every key of the filter object.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.announcementsResponse

class Filter
