/*
 * Has no properties, so the response's filter carries no parsed values.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.classUsersResponse

class Filter
