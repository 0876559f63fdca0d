/*
 * Maps any throwable from a remote call to an ApiResponse.Error. HTTP failures are split by status
 * code and carry the server's parsed error message, while decoding failures, unknown hosts and
 * everything else each get their own RequestException.
 */
package io.weldaria.install.core.data.remote

import io.weldaria.install.core.data.dto.NiceErrors
import io.weldaria.install.core.data.dto.ServerErrorMessage
import java.net.HttpURLConnection
import java.net.UnknownHostException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import retrofit2.HttpException

internal fun resolveError(throwable: Throwable): ApiResponse.Error {
    return when (throwable) {
        is HttpException -> resolveHttpException(throwable)
        is SerializationException -> RequestException.parsingException(throwable)
        is UnknownHostException -> RequestException.networkError(throwable)
        else -> RequestException.unexpectedError(throwable)
    }.asFailure()
}

private fun RequestException.asFailure() = ApiResponse.Error(this)

private fun resolveHttpException(e: HttpException): RequestException {
    // Parses the error body sent by the server; null when it is missing or unreadable
    fun HttpException.getServerErrorMsg(): ServerErrorMessage? = try {
        // When the response or its error body is absent, decoding an empty string fails, so the
        // catch returns null.
        val body = e.response()?.errorBody()?.string() ?: ""
        Json { ignoreUnknownKeys = true; isLenient = true }.decodeFromString<ServerErrorMessage>(body)
    } catch (e: Throwable) {
        null
    }

    // A fixed parsing-failure message stands in when the body cannot be decoded. A 404 and a 401
    // get dedicated exceptions, and any other code becomes a service error.
    return (e.getServerErrorMsg() ?: NiceErrors.PARSING_ERROR_MSG_FAILED.messageError).let {
        when (e.code()) {
            HttpURLConnection.HTTP_NOT_FOUND -> RequestException.notFountError(e, it)
            HttpURLConnection.HTTP_UNAUTHORIZED -> RequestException.authenticationError(e, it)
            else -> RequestException.serviceError(e, it)
        }
    }
}
