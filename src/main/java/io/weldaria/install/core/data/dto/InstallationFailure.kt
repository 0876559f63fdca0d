package io.weldaria.install.core.data.dto

/**
 * Sealed, so a when over failures must cover all five cases; only NetworkError and InstallFailed
 * carry text.
 */
sealed class InstallationFailure {

    data class NetworkError(val message: String) : InstallationFailure()

    object DownloadedFileNotFound : InstallationFailure()

    object UnsupportedSdkVersion : InstallationFailure()

    /** The plugin app is already installed on the device. */
    object AlreadyInstalled : InstallationFailure()

    /** [error] holds the install-failure reason string. */
    data class InstallFailed(val error: String) : InstallationFailure()
}
