/*
 * Tests the install-URL fetch through UrlManager and SdkApiClient against a local PluginServer,
 * along with the error mapping. fetch builds a new UrlManager on each call over the same
 * SharedPreferences, so a URL saved by one call is visible to the next. A successful answer is
 * kept in the prefs together with a save time. Failures are classified into RequestException
 * kinds, using the server's message when the error body parses and a fixed NiceErrors message when
 * it does not.
 */
package io.weldaria.install.core

import android.content.Context
import io.weldaria.install.core.data.dto.NiceErrors
import io.weldaria.install.core.data.dto.ResponseInstallUrlDto
import io.weldaria.install.core.data.remote.ApiResponse
import io.weldaria.install.core.data.remote.RequestException.Kind
import io.weldaria.install.core.data.remote.SdkApiClient
import io.weldaria.install.core.data.remote.ServiceApi
import io.weldaria.install.core.data.remote.resolveError
import io.weldaria.install.core.data.remote.safeApiCall
import io.weldaria.install.core.utils.UrlManager
import java.io.File
import java.net.SocketTimeoutException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response
import stubs.PluginServer

@RunWith(RobolectricTestRunner::class)
class RemoteTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("install", Context.MODE_PRIVATE)
    private val apk = File(context.cacheDir, "plugin.apk").apply { writeBytes(ByteArray(64) { it.toByte() }) }
    private val server = PluginServer(apk, 7, "34", true).start()

    @After
    fun stop() = server.shutdown()

    /**
     * By default it asks for installPath through a client that sends package com.host.app and SDK
     * version 1.2.3.
     */
    private fun fetch(path: String = server.installPath, api: ServiceApi = SdkApiClient(context, "com.host.app", server.url, "1.2.3")) =
        runBlocking { UrlManager(prefs, api, path).getInstallUrl() }

    /**
     * The cast throws ClassCastException if the response was a Success.
     */
    private fun kindOf(response: ApiResponse<*>) = (response as ApiResponse.Error).requestException.kind

    @Test
    fun `fetches the install URL with the headers and serves it from the prefs for an hour`() {
        val expected = ResponseInstallUrlDto("plugin.apk", true, "34", "${server.url}files/plugin.apk", 7)
        assertEquals(ApiResponse.Success(expected), fetch())
        // takeRequest returns the first request the server recorded.
        val request = server.takeRequest()
        assertEquals("com.host.app", request.getHeader("package"))
        assertEquals("application/json", request.getHeader("Content-Type"))
        assertEquals("1.2.3", request.getHeader("sdk-version"))

        // This second fetch is served from the prefs, so the server still counts one request.
        assertEquals(ApiResponse.Success(expected), fetch())
        assertEquals(1, server.requestCount)

        // Moving the save time back 3,600,001 ms, one millisecond past an hour, sends the next
        // fetch to the server again.
        prefs.edit().putLong("install_url_save_time", System.currentTimeMillis() - 3_600_001).commit()
        fetch()
        assertEquals(2, server.requestCount)
    }

    @Test
    fun `a package name outside the allowed characters sends no package header`() {
        // The space puts the package name outside the allowed characters.
        fetch(api = SdkApiClient(context, "com host", server.url, "1"))
        assertNull(server.takeRequest().getHeader("package"))
    }

    @Test
    fun `a URL that is not http or https is returned but not kept`() {
        var calls = 0
        val api = object : ServiceApi {
            // A stub ServiceApi that counts its calls and answers with an ftp URL.
            override suspend fun getInstallUrl(path: String) = ResponseInstallUrlDto("a.apk", false, "34", "ftp://host/a.apk", 1).also { calls++ }
        }
        assertEquals("ftp://host/a.apk", ((fetch(api = api) as ApiResponse.Success).items.url))
        fetch(api = api)
        // Both fetches reached the API, so the ftp URL was not kept in the prefs.
        assertEquals(2, calls)
    }

    @Test
    fun `failed calls are classified with the server's message or a fixed one`() {
        // Any path other than installPath gets a 404 whose JSON body has code_text "not_found"; it
        // maps to NOT_FOUND and keeps that body.
        val notFound = fetch("missing") as ApiResponse.Error
        assertEquals(Kind.NOT_FOUND, notFound.requestException.kind)
        assertEquals("not_found", notFound.requestException.serverErrorMessage.code_text)
        // The APK path answers with binary data rather than JSON, so reading it as the DTO fails.
        assertEquals(Kind.PARSING, kindOf(fetch("files/plugin.apk")))
        // A .invalid host cannot resolve, so the call fails with NETWORK.
        assertEquals(Kind.NETWORK, kindOf(fetch(api = SdkApiClient(context, "a", "https://plugin-server.invalid/", "1"))))

        val message = NiceErrors.SDK_INSTALL_FAILED.messageError
        // A 401 with a parseable ServerErrorMessage body maps to AUTHENTICATION and carries that
        // body unchanged.
        val unauthorized = resolveError(HttpException(Response.error<Any>(401, Json.encodeToString(message).toResponseBody())))
        assertEquals(Kind.AUTHENTICATION, unauthorized.requestException.kind)
        assertEquals(message, unauthorized.requestException.serverErrorMessage)
        // A 500 whose body is not JSON maps to SERVICE with the fixed PARSING_ERROR_MSG_FAILED
        // message.
        val failed = resolveError(HttpException(Response.error<Any>(500, "<html>".toResponseBody())))
        assertEquals(Kind.SERVICE, failed.requestException.kind)
        assertEquals(NiceErrors.PARSING_ERROR_MSG_FAILED.messageError, failed.requestException.serverErrorMessage)
    }

    @Test
    fun `safeApiCall returns the value or the classified error`() {
        assertEquals(ApiResponse.Success("ok"), runBlocking { safeApiCall { "ok" } })
        // A SocketTimeoutException thrown inside the block is classified as UNEXPECTED, not
        // NETWORK.
        val timeout = runBlocking { safeApiCall<String> { throw SocketTimeoutException() } } as ApiResponse.Error
        assertEquals(Kind.UNEXPECTED, timeout.requestException.kind)
        assertEquals(NiceErrors.UNEXPECTED_ERROR.messageError, timeout.requestException.serverErrorMessage)
    }
}
