package io.weldaria.install.core.data.dto

import android.content.Context
import android.content.pm.PackageManager

/**
 * Both STAGING and PRODUCTION name the same plugin package, so the installed check in
 * backwardSupportPluginPackageName decides which app they target.
 */
enum class DataEnvironments(
    val id: Int,
    val serverUrl: String,
    val pluginPackageName: String
) {
    STAGING(1, "https://staging-api.weldaria.io/", "io.weldaria.weldaria"),
    SANDBOX(2, "https://sandbox-api.weldaria.io/", "io.weldaria.weldaria.sandbox"),
    SANDBOX_V2(3, "https://sandbox-api.weldaria.io/", "io.weldaria.readerplugin"),
    TESTING(3, "https://testing-api.weldaria.io/", "io.weldaria.weldaria.testing"),
    PRODUCTION(4, "https://api.weldaria.io/", "io.weldaria.weldaria")
}

/**
 * Returns the plugin package name, with fallback logic for production/staging environments.
 * For SANDBOX, SANDBOX_V2 and TESTING, returns the standard package name.
 * For PRODUCTION and STAGING, prefers [DataEnvironments.pluginPackageName] if installed,
 * otherwise falls back to "io.weldaria.softpos".
 */
fun DataEnvironments.backwardSupportPluginPackageName(context: Context): String =
    when (this) {
        // The when covers every entry with no else, so a new entry will not compile until it gets
        // a branch here.
        DataEnvironments.SANDBOX, DataEnvironments.SANDBOX_V2, DataEnvironments.TESTING -> pluginPackageName
        DataEnvironments.PRODUCTION, DataEnvironments.STAGING ->
            try {
                // Only the lookup matters: getPackageInfo throws NameNotFoundException when the
                // package is not installed, which selects the fallback.
                context.packageManager.getPackageInfo(pluginPackageName, 0)
                pluginPackageName
            } catch (e: PackageManager.NameNotFoundException) {
                "io.weldaria.softpos"
            }
    }
