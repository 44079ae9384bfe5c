/*
 * Stands for the response's filter object, which has no fields, so Gson reads none of its
 * contents.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.devicesResponse

class Filter
