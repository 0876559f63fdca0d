/*
 * Subclasses FileProvider without overrides, so it serves file content URIs with inherited
 * behavior.
 */
package io.weldaria.install.core.utils

import androidx.core.content.FileProvider

class ProxyFileProvider : FileProvider()
