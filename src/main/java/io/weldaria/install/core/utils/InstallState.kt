/*
 * Closed set of install states, so a when over them can be exhaustive; Start carries the callback
 * that begins installation, and its version defaults to empty.
 */
package io.weldaria.install.core.utils

import io.weldaria.install.core.data.dto.ServerErrorMessage

sealed class InstallState {
    object Ideal : InstallState()
    data class Start(
        val startInstallationAction: () -> Unit,
        val version: String = ""
    ) : InstallState()

    data class Downloading(val progress: Int) : InstallState()
    object Installing : InstallState()
    object Completed : InstallState()
    data class Failed(val serverErrorMessage: ServerErrorMessage) : InstallState()
}
