/*
 * Declares no fields, so Gson fills nothing from the response's filter object.
 */
package com.lorriza.android.data.remote.model.retrofitModels.responseModels.stats

 class Filter {
}
