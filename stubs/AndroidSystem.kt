// Stand-in for the parts of Android that Robolectric does not play: DownloadManager fetching a file
// and the system installing a committed PackageInstaller session. Used by the tests and the example.
package stubs

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageInstaller
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.OutputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPackageInstaller

object AndroidSystem {
    /** The id of the newest download request. */
    fun lastDownloadId(context: Context) = context.getSystemService(DownloadManager::class.java)!!.query(DownloadManager.Query()).use {
        var id = -1L
        while (it.moveToNext()) id = it.getLong(it.getColumnIndexOrThrow(DownloadManager.COLUMN_ID))
        id
    }

    /** Fetches download [id]'s URL to its destination, marks it done and broadcasts its completion. */
    fun completeDownload(context: Context, id: Long) {
        val request = shadowOf(shadowOf(context.getSystemService(DownloadManager::class.java)).getRequest(id))
        val bytes = OkHttpClient().newCall(Request.Builder().url(request.uri.toString()).build()).execute().use { it.body!!.bytes() }
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
        request.totalSize = bytes.size.toLong()
        request.bytesSoFar = bytes.size.toLong()
        request.status = DownloadManager.STATUS_SUCCESSFUL
        context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
    }
}

/** Keeps what is written into a session and the status receiver it is committed with. */
@Implements(PackageInstaller.Session::class)
class InstallerSession : ShadowPackageInstaller.ShadowSession() {
    @Implementation
    override fun openWrite(name: String, offsetBytes: Long, lengthBytes: Long): OutputStream = ByteArrayOutputStream().also { written = it }

    @Implementation
    override fun commit(statusReceiver: IntentSender) {
        committed = statusReceiver
        super.commit(statusReceiver)
    }

    companion object {
        var written: ByteArrayOutputStream? = null
        var committed: IntentSender? = null

        /** The system's answer to the last commit: [status] with [extras] sent to its receiver. */
        fun report(context: Context, status: Int, extras: Intent = Intent()) =
            committed!!.sendIntent(context, 0, extras.putExtra(PackageInstaller.EXTRA_STATUS, status), null, null)
    }
}
