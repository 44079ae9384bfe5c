/*
 * Has no fields, so Gson builds an empty object and drops any keys inside filter.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.classworkResponse

class Filter
