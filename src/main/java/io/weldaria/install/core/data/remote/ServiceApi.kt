/*
 * Retrofit interface whose single GET resolves the caller's path, unencoded, against the base URL.
 */
package io.weldaria.install.core.data.remote

import io.weldaria.install.core.data.dto.ResponseInstallUrlDto
import retrofit2.http.GET
import retrofit2.http.Path

interface ServiceApi {
    @GET("{path}")
    suspend fun getInstallUrl(@Path("path", encoded = true) path: String): ResponseInstallUrlDto?
}
