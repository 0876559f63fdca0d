/*
 * Accepts a string only when Uri parsing yields an http or https scheme.
 */
package io.weldaria.install.core.utils

import android.net.Uri

fun isValidUrl(urlString: String): Boolean {
    return try {
        val uri = Uri.parse(urlString)
        uri.scheme == "http" || uri.scheme == "https"
    } catch (e: Exception) {
        false
    }
}
