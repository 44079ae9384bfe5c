/*
 * Has no fields, and AnnouncementsResponse types sortBy as List<Any> rather than this class.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.announcementsResponse

class SortBy
