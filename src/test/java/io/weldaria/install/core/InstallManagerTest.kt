/*
 * Tests InstallManager under Robolectric, from a start call to the listener. A start queues a
 * DownloadManager request for a PluginServer URL, and polling on the main looper turns bytes into
 * progress percentages. A completed download is then written into a shadowed installer session,
 * whose reported status reaches the listener. QueriedDownloads records every cursor that
 * DownloadManager.query returns, so a test can check that each was closed. The tests share one
 * listener that appends callback names, progress numbers or failures to calls, in the order they
 * arrive.
 */
package io.weldaria.install.core

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import io.weldaria.install.core.data.dto.InstallationFailure
import io.weldaria.install.core.listener.InstallationListener
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager
import stubs.AndroidSystem
import stubs.InstallerSession
import stubs.PluginServer

/** Keeps every cursor that DownloadManager hands out, to see that each is closed. */
@Implements(DownloadManager::class)
class QueriedDownloads : ShadowDownloadManager() {
    /**
     * Each query result is added to the companion list before it is returned; the list is static
     * and outlives a test, so a test clears it before relying on it.
     */
    @Implementation
    override fun query(query: DownloadManager.Query): Cursor = super.query(query).also { cursors += it }

    companion object {
        val cursors = mutableListOf<Cursor>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [InstallerSession::class, QueriedDownloads::class])
class InstallManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * 300 bytes counting up from 0, so a wrong or truncated copy shows in the byte comparisons.
     */
    private val served = File(context.cacheDir, "served.apk").apply { writeBytes(ByteArray(300) { it.toByte() }) }
    private val server = PluginServer(served, 1, "34", false).start()
    /**
     * server.url ends in "/", so this is the files/ path under which PluginServer serves the APK.
     */
    private val url = "${server.url}files/served.apk"
    /**
     * The destination expected for a download named plugin.apk, in the app's external Downloads
     * dir; the third test writes it in advance to skip the download.
     */
    private val apk = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "plugin.apk")
    private val downloads = shadowOf(context.getSystemService(DownloadManager::class.java))
    private val calls = mutableListOf<Any>()
    private val listener = object : InstallationListener {
        override fun onDownloadStart() { calls += "start" }
        override fun onDownloadProgressChange(progress: Int) { calls += progress }
        override fun onDownloadFailed() { calls += "download failed" }
        override fun onInstallationStart() { calls += "installing" }
        override fun onInstallationCompleted() { calls += "completed" }
        override fun onInstallationFailed(installationError: InstallationFailure) { calls += installationError }
    }

    @After
    fun stop() = server.shutdown()

    /**
     * idleFor(0) runs only what is due now on the main looper; a larger value also lets delayed
     * tasks such as the progress polling fire.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun `downloads with progress, installs the file's bytes and reports the result`() {
        QueriedDownloads.cursors.clear()
        InstallManager().start(context, url, "plugin.apk", listener)
        val id = AndroidSystem.lastDownloadId(context)
        val request = shadowOf(downloads.getRequest(id))
        assertEquals(Uri.parse(url), request.uri)
        assertEquals(Uri.fromFile(apk), request.destination)
        // With 50 of 200 bytes done, progress is 50 * 100 / 200 = 25, the only number expected
        // after onDownloadStart.
        request.bytesSoFar = 50
        request.totalSize = 200
        idle()
        assertEquals(listOf("start", 25), calls)

        AndroidSystem.completeDownload(context, id)
        idle(100)
        // The installer session must receive exactly the served bytes.
        assertArrayEquals(served.readBytes(), InstallerSession.written!!.toByteArray())
        // Robolectric's own commit sends the receiver no status; then the system reports success.
        assertEquals(InstallationFailure.InstallFailed("Unexpected"), calls.last())
        InstallerSession.report(context, PackageInstaller.STATUS_SUCCESS)
        idle()
        assertEquals("completed", calls.last())
        // Every cursor opened by queries during this test must be closed by now.
        assertTrue(QueriedDownloads.cursors.all { it.isClosed })
    }

    @Test
    fun `an invalid URL, a missing file and a cancel end the download`() {
        // A string that is not a URL fails before any request is queued, and
        // DownloadedFileNotFound is the only callback.
        InstallManager().start(context, "no url", "plugin.apk", listener)
        assertEquals(listOf(InstallationFailure.DownloadedFileNotFound), calls)
        assertEquals(0, downloads.requestCount)

        InstallManager().start(context, url, "plugin.apk", listener)
        val failed = AndroidSystem.lastDownloadId(context)
        // The request is marked failed before the completion broadcast, so the receiver finds
        // STATUS_FAILED.
        shadowOf(downloads.getRequest(failed)).status = DownloadManager.STATUS_FAILED
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, failed))
        // A full second of looper time gives the polling room to run; a last callback that is
        // still the failure shows that no progress arrived after it.
        idle(1000)
        // The progress polling has stopped with the failed download.
        assertEquals("download failed", calls.last())

        val manager = InstallManager().apply { start(context, url, "plugin.apk", listener) }
        // Two requests are queued: the failed one stays and this new one is added; cancelDownload
        // then removes only this manager's request.
        assertEquals(2, downloads.requestCount)
        manager.cancelDownload()
        assertEquals(1, downloads.requestCount)
    }

    @Test
    fun `a downloaded file is installed at once and each status reaches the listener`() {
        // With the destination file already present, start skips DownloadManager, as the zero
        // request count shows, and installs at once.
        apk.writeBytes(served.readBytes())
        InstallManager().start(context, url, "plugin.apk", listener)
        assertEquals(0, downloads.requestCount)
        assertArrayEquals(served.readBytes(), InstallerSession.written!!.toByteArray())

        val confirm = Intent("confirm.install")
        // STATUS_PENDING_USER_ACTION with an EXTRA_INTENT makes the receiver call
        // onInstallationStart and start the confirmation activity carried in that extra.
        InstallerSession.report(context, PackageInstaller.STATUS_PENDING_USER_ACTION, Intent().putExtra(Intent.EXTRA_INTENT, confirm))
        idle()
        assertEquals("installing", calls.last())
        assertEquals("confirm.install", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)

        // A failure status passes its EXTRA_STATUS_MESSAGE as the InstallFailed text, and the
        // downloaded file is deleted.
        InstallerSession.report(context, PackageInstaller.STATUS_FAILURE_STORAGE, Intent().putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, "no space"))
        idle()
        assertEquals(InstallationFailure.InstallFailed("no space"), calls.last())
        assertFalse(apk.exists())
    }
}
