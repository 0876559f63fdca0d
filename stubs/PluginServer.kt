// Stand-in for the plugin server, outside code that can't be had here: a small working replacement
// that serves HTTPS on localhost through okhttp's MockWebServer. Its certificate is made when it
// starts and trusted for this JVM only.
package stubs

import io.weldaria.install.core.data.dto.LocalizationField
import io.weldaria.install.core.data.dto.MessageErrorLevel
import io.weldaria.install.core.data.dto.MessageErrorSource
import io.weldaria.install.core.data.dto.ResponseInstallUrlDto
import io.weldaria.install.core.data.dto.ServerErrorMessage
import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import okio.Buffer

/**
 * A GET on [installPath] answers the install-URL JSON for [apk], which the server also serves under
 * files/; any other path answers 404 with a ServerErrorMessage body.
 */
class PluginServer(
    private val apk: File,
    private val version: Long,
    private val targetSdk: String,
    private val isForceUpdate: Boolean,
    val installPath: String = "v1/plugin/install-url"
) {
    private val server = MockWebServer()

    /** The base URL, ending in "/", as SdkApiClient takes it. */
    val url: String get() = server.url("/").toString()
    val requestCount: Int get() = server.requestCount

    fun start(): PluginServer {
        val authority = HeldCertificate.Builder().certificateAuthority(0).build()
        val certificate = HeldCertificate.Builder().signedBy(authority).addSubjectAlternativeName("localhost").build()
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        trust(authority)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start(InetAddress.getByName("localhost"), 0)
        return this
    }

    fun takeRequest(): RecordedRequest = server.takeRequest()

    fun shutdown() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath.removePrefix("/")
        return when {
            request.method == "GET" && path == installPath -> json(200, ResponseInstallUrlDto(apk.name, isForceUpdate, targetSdk, "${url}files/${apk.name}", version))
            request.method == "GET" && path == "files/${apk.name}" ->
                MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive").setBody(Buffer().write(apk.readBytes()))
            else -> json(404, ServerErrorMessage("not_found", 404, LocalizationField(english = "Not found: /$path"),
                LocalizationField(english = "Check the path"), MessageErrorLevel.LOW, MessageErrorSource("", "Server", "#000000")))
        }
    }

    private inline fun <reified T> json(code: Int, body: T) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(Json.encodeToString(body))

    /** Makes the JVM's default trust store, which every new OkHttpClient reads, hold only [authority]. */
    private fun trust(authority: HeldCertificate) {
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null); setCertificateEntry("plugin-server", authority.certificate) }
        val file = File.createTempFile("plugin-server", ".p12").apply { deleteOnExit() }
        file.outputStream().use { store.store(it, "changeit".toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.path)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
    }
}
