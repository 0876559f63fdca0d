/*
 * Serializable server error payload: numeric and text codes, localized error and suggested
 * solution, level, source.
 */
package io.weldaria.install.core.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class ServerErrorMessage(
    val code_text: String,
    val code: Int,
    val error :LocalizationField,
    val solution: LocalizationField,
    val level: MessageErrorLevel,
    val source: MessageErrorSource
)
