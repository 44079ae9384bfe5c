/*
 * Empty type for the filter value; Gson keeps none of its contents.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.onlineLessons

class Filter
