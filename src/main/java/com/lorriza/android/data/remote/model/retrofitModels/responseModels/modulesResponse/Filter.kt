/*
 * Declares no properties, so any keys inside the response's filter object are dropped.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.modulesResponse

class Filter
