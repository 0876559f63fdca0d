/*
 * Lets a host receive a boolean update and optionally provide a ServiceApi.
 */
package io.weldaria.install.core.listener

import io.weldaria.install.core.data.remote.ServiceApi

interface WeldariaInstallListener {
    fun updateValue(value: Boolean)
    fun getServiceApi(): ServiceApi?
}
