/*
 * Runs a suspending call and wraps its result in Success, or turns any thrown Throwable into an
 * Error through resolveError.
 */
package io.weldaria.install.core.data.remote

internal suspend inline fun <T : Any> safeApiCall(call: suspend () -> T): ApiResponse<T> {
    return try {
        ApiResponse.Success(call())
    } catch (throwable: Throwable) {
        resolveError(throwable)
    }
}
