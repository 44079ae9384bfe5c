/*
 * Filter is an empty class, so Gson reads the filter object but keeps none of its fields.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.allBadgesResponse

class Filter
