// A host app's use of the library, run under Robolectric by `mvn -q -Pexample test`: it fetches the
// plugin's install URL from the stubs/ plugin server, then downloads and installs that APK. It plays
// only the parts of Android that Robolectric lacks (stubs/AndroidSystem.kt).
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageInstaller
import android.os.Looper
import io.weldaria.install.core.InstallManager
import io.weldaria.install.core.data.dto.InstallationFailure
import io.weldaria.install.core.data.remote.ApiResponse
import io.weldaria.install.core.data.remote.SdkApiClient
import io.weldaria.install.core.listener.InstallationListener
import io.weldaria.install.core.utils.UrlManager
import java.io.File
import java.time.Duration
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.AndroidSystem
import stubs.InstallerSession
import stubs.PluginServer

/**
 * Runs under Robolectric with InstallerSession shadowing PackageInstaller.Session, so the bytes
 * written into the install session and the commit's status receiver are kept for the later report
 * call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallerSession::class])
class HostAppExample {
    @Test
    fun run() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The APK is 48,000 random bytes in the app's cache dir, and the plugin server serves
        // exactly this file, so the final print can set its length beside what reached the
        // installer session.
        val apk = File(context.cacheDir, "payment-plugin.apk").apply { writeBytes(Random.nextBytes(48_000)) }
        // start() binds the server to a localhost port, so it has to run before server.url or
        // server.installPath is read.
        val server = PluginServer(apk, version = 12, targetSdk = "34", isForceUpdate = false).start()

        val serviceApi = SdkApiClient(context, context.packageName, server.url, "1.0.0")
        val prefs = context.getSharedPreferences("host", Context.MODE_PRIVATE)
        // runBlocking is needed because getInstallUrl suspends; the cast on the next line assumes
        // the fetch succeeded and throws ClassCastException on an ApiResponse.Error.
        val response = runBlocking { UrlManager(prefs, serviceApi, server.installPath).getInstallUrl() }
        val dto = (response as ApiResponse.Success).items
        println("install URL: $dto")

        var last = ""
        InstallManager().start(context, dto.url, dto.file_name, object : InstallationListener {
            // Each callback prints its name and stores it in last, so last ends up holding the
            // final callback reached.
            private fun say(callback: String) = println(callback).also { last = callback }
            override fun onDownloadStart() = say("onDownloadStart")
            override fun onDownloadProgressChange(progress: Int) = say("onDownloadProgressChange $progress%")
            override fun onDownloadFailed() = say("onDownloadFailed")
            override fun onInstallationStart() = say("onInstallationStart")
            override fun onInstallationCompleted() = say("onInstallationCompleted")
            override fun onInstallationFailed(installationError: InstallationFailure) = say("onInstallationFailed $installationError")
        })
        val looper = shadowOf(Looper.getMainLooper())
        val downloads = shadowOf(context.getSystemService(DownloadManager::class.java))
        val id = AndroidSystem.lastDownloadId(context)
        // Setting bytesSoFar to half of totalSize makes the progress poll run by the next idle
        // report 50% to the listener.
        shadowOf(downloads.getRequest(id)).apply { totalSize = apk.length(); bytesSoFar = apk.length() / 2 }
        looper.idle()
        // Fetches the file from the server into the request's destination, marks the download
        // successful and broadcasts its completion, which leads InstallManager to write the APK
        // into an installer session.
        AndroidSystem.completeDownload(context, id)
        // Advancing the main looper by 100 ms lets the completion handling, delayed tasks
        // included, run before the system's answer is sent.
        looper.idleFor(Duration.ofMillis(100))
        // Plays the system answering the committed session with STATUS_SUCCESS; the idle that
        // follows delivers it, so the listener gets onInstallationCompleted.
        InstallerSession.report(context, PackageInstaller.STATUS_SUCCESS)
        looper.idle()

        // written!! throws if no installer session was ever opened for writing.
        println("served APK: ${apk.length()} bytes, in the installer session: ${InstallerSession.written!!.size()} bytes")
        println("last callback: $last")
        server.shutdown()
    }
}
