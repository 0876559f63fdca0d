/*
 * Callback contract a host supplies to the install flow: plugin name, service API, locale, a
 * mandatory-install flag, and a suspending completion signal.
 */
package io.weldaria.install.core.listener

import io.weldaria.install.core.data.remote.ServiceApi
import java.util.Locale

interface InstallListener {
    fun getPaymentPluginName(): String
    fun getServiceApi(): ServiceApi
    val isMustInstall: Boolean
    suspend fun onInstallCompleted(isSuccess: Boolean)
    val locale: Locale
}
