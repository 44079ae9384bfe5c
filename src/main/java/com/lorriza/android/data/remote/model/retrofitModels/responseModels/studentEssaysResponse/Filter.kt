/*
 * Propertyless class typing the essays response's filter, so Gson keeps none of its contents.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.studentEssaysResponse

class Filter()
