/*
 * Login request body that nests the credentials and an optional device object. A null device is
 * left out of the JSON under Gson's default settings, which skip null fields.
 */
package com.lorriza.android.data.remote.model.retrofitModels.requestModels.loginRequestModels

import com.google.gson.annotations.SerializedName

data class LoginExistingUser(@field:SerializedName(value = "credentials")
                        var credentials: Credentials,

                             @SerializedName(value = "device")
                             var device: Device?

)
