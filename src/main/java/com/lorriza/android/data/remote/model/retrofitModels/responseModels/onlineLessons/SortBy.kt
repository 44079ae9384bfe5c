/*
 * Empty type for sort_by entries; Gson reads no fields into it.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.onlineLessons

class SortBy
