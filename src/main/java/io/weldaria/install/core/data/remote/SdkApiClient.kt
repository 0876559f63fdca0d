/*
 * Builds the Retrofit ServiceApi from a lenient JSON converter, an OkHttp client restricted to TLS
 * 1.2 with a fixed cipher-suite list, a disk cache, and interceptors that add identifying headers
 * and log traffic. Each invoke creates a new client and cache, so callers that want one shared
 * client must keep the returned instance.
 */
package io.weldaria.install.core.data.remote

import android.content.Context
import android.util.Log
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.Cache
import okhttp3.CipherSuite
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

internal object SdkApiClient {

    private const val CONNECT_TIMEOUT_IN_SECONDS = 10
    private const val READ_TIMEOUT_IN_SECONDS = 60
    private const val WRITE_TIMEOUT_IN_SECONDS = 60
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the cap for the HTTP disk cache.
     */
    private const val CACHE_SIZE_BYTES = 10 * 1024 * 1024L // size in bytes


    operator fun invoke(context: Context, packageName: String, serverUrl: String, sdkVersion: String): ServiceApi {
        // Lets responses carry fields the DTOs do not declare without failing deserialisation.
        val json = Json {
            isLenient = true
            ignoreUnknownKeys = true
        }

        val headerInterceptor = Interceptor {
            val request = it.request()
            val builder = request.newBuilder()

            // The package header is sent only when the name is made entirely of letters, digits,
            // dots, underscores or hyphens; otherwise the request goes out without it.
            if (Regex("[a-zA-Z0-9._-]+").matches(packageName)) {
                builder.addHeader("package", packageName)
            }

            builder.addHeader("Content-Type", "application/json")
            builder.addHeader("sdk-version", sdkVersion)
            it.proceed(builder.build())
        }

        val httpCacheDirectory = File(context.cacheDir.absolutePath, "HttpCache")
        val cache = Cache(httpCacheDirectory, CACHE_SIZE_BYTES)

        // This is the only spec given to the client, so a connection that cannot negotiate TLS 1.2
        // with one of the listed suites fails, and plain http URLs are refused.
        val spec = ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
            .tlsVersions(TlsVersion.TLS_1_2)
            .cipherSuites(
                // Recommended cipher suites
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                // Additional cipher suites
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA
            )
            .build()

        // As a network interceptor it logs full headers and bodies only for requests that actually
        // go over the wire, so cache hits are not logged.
        val networkInterceptor = HttpLoggingInterceptor { Log.i("Network", it) }
        networkInterceptor.level = HttpLoggingInterceptor.Level.BODY

        val httpClient = OkHttpClient.Builder()
            .connectionSpecs(listOf(spec))
            .readTimeout(READ_TIMEOUT_IN_SECONDS.toLong(), TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT_IN_SECONDS.toLong(), TimeUnit.SECONDS)
            .connectTimeout(CONNECT_TIMEOUT_IN_SECONDS.toLong(), TimeUnit.SECONDS)
            .cache(cache)
            .addInterceptor(headerInterceptor)
            .addNetworkInterceptor(networkInterceptor)

        val retrofit = Retrofit.Builder()
            .baseUrl(serverUrl)
            .client(httpClient.build())
            .addConverterFactory(
                json.asConverterFactory("application/json".toMediaType())
            )
            .build()
        return retrofit.create(ServiceApi::class.java)
    }

}
