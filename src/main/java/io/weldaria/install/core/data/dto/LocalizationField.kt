/*
 * Holds one text in Arabic and English, serializable and passable between Android components as a
 * Parcelable.
 */
package io.weldaria.install.core.data.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class LocalizationField(
    val arabic: String = "",
    val english: String = "",
) : Parcelable
