/*
 * Empty holder for the response's filter object, so Gson keeps none of its fields.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.subjectsResponse

class Filter
