/*
 * Serves install-download details from a SharedPreferences cache. It refreshes them through
 * ServiceApi when the cache was never saved or is over an hour old. A fetched response is stored
 * only when it succeeds and its url is http or https. Each save rewrites every field with a new
 * save time. Failed or rejected fetches are returned unchanged and leave the cache as it was, so
 * the next call fetches again.
 */
package io.weldaria.install.core.utils

import android.content.SharedPreferences
import androidx.core.content.edit
import io.weldaria.install.core.data.dto.ResponseInstallUrlDto
import io.weldaria.install.core.data.remote.ApiResponse
import io.weldaria.install.core.data.remote.ServiceApi
import io.weldaria.install.core.data.remote.resolveError
import java.util.concurrent.TimeUnit

class UrlManager(
    private val sharedPreferences: SharedPreferences,
    private val serviceApi: ServiceApi,
    private val installUrlPath: String
) {

    companion object {
        private const val INSTALL_URL = "install_url"
        private const val INSTALL_FILE_NAME = "install_file_name"
        private const val INSTALL_TARGET_SDK = "install_target_sdk"
        private const val INSTALL_IS_FORCE_UPDATE = "install_is_force_update"
        private const val INSTALL_VERSION = "install_version"
        private const val INSTALL_URL_SAVE_TIME = "install_url_save_time"
    }


    suspend fun getInstallUrl(): ApiResponse<ResponseInstallUrlDto> {
        val fetchedUrlResponse: ApiResponse<ResponseInstallUrlDto>

        if (shouldFetchUrlFromServer()) {
            fetchedUrlResponse = fetchUrlFromServer(installUrlPath)

            // An invalid url is still returned to the caller; it is just not cached.
            if (fetchedUrlResponse is ApiResponse.Success && isValidUrl(fetchedUrlResponse.items.url)) {
                saveUrlToPrefs(fetchedUrlResponse.items)
            }
        } else {
            val savedUrlDto = getUrlDtoFromPrefs()
            return ApiResponse.Success(savedUrlDto)
        }

        return fetchedUrlResponse
    }

    private fun saveUrlToPrefs(urlDto: ResponseInstallUrlDto?) {
        sharedPreferences.edit {
            putString(INSTALL_URL, urlDto?.url)
            putString(INSTALL_FILE_NAME, urlDto?.file_name)
            putString(INSTALL_TARGET_SDK, urlDto?.target_sdk)
            // The primitive puts are skipped when the DTO is null, while the string puts still
            // run.
            urlDto?.let { putBoolean(INSTALL_IS_FORCE_UPDATE, it.is_force_update) }
            urlDto?.let { putLong(INSTALL_VERSION, it.version) }
            putLong(INSTALL_URL_SAVE_TIME, System.currentTimeMillis())
        }
    }

    private fun getUrlDtoFromPrefs(): ResponseInstallUrlDto {
        // Missing keys fall back to empty strings, false and 0.
        val url = sharedPreferences.getString(INSTALL_URL, null) ?: ""
        val fileName = sharedPreferences.getString(INSTALL_FILE_NAME, null) ?: ""
        val targetSDK = sharedPreferences.getString(INSTALL_TARGET_SDK, null) ?: ""
        val isForceUpdate = sharedPreferences.getBoolean(INSTALL_IS_FORCE_UPDATE, false)
        val version = sharedPreferences.getLong(INSTALL_VERSION, 0L)

        return ResponseInstallUrlDto(
            file_name = fileName,
            is_force_update = isForceUpdate,
            target_sdk = targetSDK,
            url = url,
            version = version
        )
    }

    private fun shouldFetchUrlFromServer(): Boolean {
        val savedTime = sharedPreferences.getLong(INSTALL_URL_SAVE_TIME, 0L)
        if (savedTime == 0L) return true

        val currentTime = System.currentTimeMillis()
        // The comparison is strictly greater than one hour: with savedTime 1,000,000 ms, a current
        // time of 4,600,000 reuses the cache and 4,600,001 fetches.
        return currentTime - savedTime > TimeUnit.HOURS.toMillis(1)
    }

    private suspend fun fetchUrlFromServer(installUrlPath: String): ApiResponse<ResponseInstallUrlDto> {
        return try {
            // A null body makes `!!` throw, and the catch hands that exception to resolveError
            // like any network failure.
            ApiResponse.Success(serviceApi.getInstallUrl(installUrlPath)!!)
        } catch (e: Throwable) {
            resolveError(e)
        }
    }
}
