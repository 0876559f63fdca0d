/*
 * Serializable error-origin label in Arabic and English, plus a colour string, stored under
 * identical key names.
 */
package io.weldaria.install.core.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MessageErrorSource(
    @SerialName("arabic") val arabic: String,
    @SerialName("english") val english: String,
    @SerialName("color") val color: String
)
