package io.weldaria.install.core.data.dto

import kotlinx.serialization.Serializable

/**
 * The plugin server's answer to the install-URL request; the property names are the JSON keys.
 */
@Serializable
data class ResponseInstallUrlDto(
    val file_name: String,
    val is_force_update: Boolean,
    val target_sdk: String,
    val url: String,
    val version: Long
)
