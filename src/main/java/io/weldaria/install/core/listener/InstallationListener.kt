/*
 * Receives events for the download phase and then the installation phase; only an installation
 * failure carries details, as an InstallationFailure.
 */
package io.weldaria.install.core.listener

import io.weldaria.install.core.data.dto.InstallationFailure

interface InstallationListener {
    fun onDownloadStart()
    fun onDownloadProgressChange(progress: Int)
    fun onDownloadFailed()
    fun onInstallationStart()
    fun onInstallationCompleted()
    fun onInstallationFailed(installationError: InstallationFailure)
}
