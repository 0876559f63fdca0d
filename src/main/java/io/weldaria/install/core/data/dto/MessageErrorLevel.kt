/*
 * Three levels, each serialized under its own constant name: HIGH, MEDIUM or LOW.
 */
package io.weldaria.install.core.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class MessageErrorLevel {
    @SerialName("HIGH") HIGH,
    @SerialName("MEDIUM") MEDIUM,
    @SerialName("LOW") LOW
}
