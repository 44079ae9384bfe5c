package com.lorriza.android.api.networkHelper

/**
 * A value handed to the UI together with the state of the work that produced it. success keeps
 * the data, error keeps only the message, loading keeps whatever data it is given (usually null).
 * The fields are plain Java fields, so Java observers read resource.status, resource.data and
 * resource.message directly.
 */
data class Resource<out T>(
    @JvmField val status: Status,
    @JvmField val data: T?,
    @JvmField val message: String?
) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING
    }

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> error(message: String?): Resource<T> = Resource(Status.ERROR, null, message)

        @JvmStatic
        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
