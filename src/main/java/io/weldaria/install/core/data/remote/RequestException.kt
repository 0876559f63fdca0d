/*
 * Wraps a failed remote call in an exception carrying a Kind and a ServerErrorMessage for the
 * user, and the private constructor leaves the companion factories as the only way to build one.
 * The PARSING, NETWORK and UNEXPECTED factories take a fixed NiceErrors message, while NOT_FOUND,
 * AUTHENTICATION and SERVICE take an HttpException plus the message read from the server. The
 * exception's own message is that ServerErrorMessage's English text.
 */
package io.weldaria.install.core.data.remote

import io.weldaria.install.core.data.dto.NiceErrors
import io.weldaria.install.core.data.dto.ServerErrorMessage
import retrofit2.HttpException

/**
 * A failed remote call: its [kind], its cause and the [serverErrorMessage] meant for the user.
 */
class RequestException private constructor(
    val kind: Kind,
    val serverErrorMessage: ServerErrorMessage,
    cause: Throwable
) : Exception(serverErrorMessage.error.english, cause) {

    enum class Kind { PARSING, NETWORK, UNEXPECTED, NOT_FOUND, AUTHENTICATION, SERVICE }

    companion object {
        fun parsingException(cause: Throwable) =
            RequestException(Kind.PARSING, NiceErrors.PARSING_RESPONSE_FAILED.messageError, cause)

        fun networkError(cause: Throwable) =
            RequestException(Kind.NETWORK, NiceErrors.NETWORK_ERROR.messageError, cause)

        fun unexpectedError(cause: Throwable) =
            RequestException(Kind.UNEXPECTED, NiceErrors.UNEXPECTED_ERROR.messageError, cause)

        fun notFountError(cause: HttpException, message: ServerErrorMessage) =
            RequestException(Kind.NOT_FOUND, message, cause)

        fun authenticationError(cause: HttpException, message: ServerErrorMessage) =
            RequestException(Kind.AUTHENTICATION, message, cause)

        fun serviceError(cause: HttpException, message: ServerErrorMessage) =
            RequestException(Kind.SERVICE, message, cause)
    }
}
