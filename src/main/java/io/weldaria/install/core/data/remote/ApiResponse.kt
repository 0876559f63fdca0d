/*
 * Wraps a remote call's outcome as either a non-null payload or a RequestException.
 */
package io.weldaria.install.core.data.remote

sealed class ApiResponse<out T> {
    data class Success<T : Any>(val items: T) : ApiResponse<T>()
    data class Error(val requestException: RequestException) : ApiResponse<Nothing>()
}
