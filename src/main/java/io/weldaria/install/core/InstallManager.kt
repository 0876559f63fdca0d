package io.weldaria.install.core

import android.app.DownloadManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.URLUtil
import io.weldaria.install.core.data.dto.InstallationFailure
import io.weldaria.install.core.listener.InstallationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class InstallManager {
    companion object {
        var installationListener: InstallationListener? = null
    }

    private var downloadId: Long = -1L
    private lateinit var downloadUrl: String
    private lateinit var apkName: String
    private lateinit var context: Context
    private lateinit var downloadManager: DownloadManager

    fun start(setContext: Context, setDownloadUrl: String, setApkName: String, setListener: InstallationListener) {
        context = setContext
        downloadUrl = setDownloadUrl
        apkName = setApkName
        installationListener = setListener

        if (URLUtil.isValidUrl(downloadUrl).not()) {
            installationListener?.onInstallationFailed(InstallationFailure.DownloadedFileNotFound)
            return
        }
        installWeldariaPackage()
    }

    private fun installWeldariaPackage() {
        if (hasDownloaded()) {
            installDownloadedApk()
        } else {
            downloadApk()
        }
    }

    private fun getFile(): File {
        return File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName)
    }

    fun hasDownloaded(): Boolean {
        val file = getFile()
        return file.exists() && file.isFile
    }

    private fun downloadApk() {
        val dialogTitle = "Payment Plugin"

        val request = DownloadManager.Request(Uri.parse(downloadUrl))
        request.setMimeType("application/vnd.android.package-archive")
        request.setTitle(dialogTitle)
        request.setDescription("File is downloading...")
        request.setDestinationInExternalFilesDir(
            context,
            Environment.DIRECTORY_DOWNLOADS,
            apkName
        )
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadId = downloadManager.enqueue(request)

        installationListener?.onDownloadStart()

        observeDownloadingFiles(downloadId)

        // Poll the download progress until the download has succeeded or failed.
        CoroutineScope(Dispatchers.Main).launch {
            while (true) {
                val cursor = downloadManager.query(DownloadManager.Query().setFilterById(downloadId))
                cursor.moveToFirst()

                val bytesDownloaded = runCatching {
                    val bytesDownloadedIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                    cursor.getLong(bytesDownloadedIndex)
                }.getOrElse {
                    cursor.close()
                    return@launch
                }

                val totalSizeIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                val totalSize = cursor.getLong(totalSizeIndex)
                val percentage = runCatching { ((bytesDownloaded * 100) / totalSize).toInt() }.getOrDefault(0)

                installationListener?.onDownloadProgressChange(percentage)

                delay(100)

                val downloadStatusIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                val downloadStatus = cursor.getInt(downloadStatusIndex)
                cursor.close()
                if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL || downloadStatus == DownloadManager.STATUS_FAILED) {
                    return@launch
                }
            }
        }
    }

    private fun observeDownloadingFiles(downloadId: Long) {
        val onComplete = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (id == downloadId) {
                    context.unregisterReceiver(this)

                    if (hasDownloaded()) {
                        installDownloadedApk()
                    } else {
                        installationListener?.onDownloadFailed()
                    }
                }
            }
        }

        context.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }


    internal fun installDownloadedApk() {
        val filePath = getFile()

        if (hasDownloaded().not()) {
            installationListener?.onInstallationFailed(InstallationFailure.DownloadedFileNotFound)
            return
        }

        val packageInstaller = context.applicationContext.packageManager.packageInstaller
        val contentResolver = context.applicationContext.contentResolver
        val packageUri = Uri.fromFile(filePath)

        contentResolver.openInputStream(packageUri)?.use { apkStream ->
            val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
            val sessionId = packageInstaller.createSession(params)
            val session = packageInstaller.openSession(sessionId)

            runCatching {
                session.openWrite(apkName, 0, filePath.length()).use { sessionStream ->
                    apkStream.copyTo(sessionStream)
                    session.fsync(sessionStream)
                }
            }.onFailure { session.abandon() }.getOrThrow()

            val intent = Intent(context.applicationContext, FirebaseInstallReceiver::class.java).apply {
                putExtra("apkName", apkName)
            }

            val broadcastFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }

            val pendingIntent = PendingIntent.getBroadcast(context.applicationContext, sessionId, intent, broadcastFlags)
            session.commit(pendingIntent.intentSender)
            session.close()
        }
    }

    fun cancelDownload() {
        if (this::downloadManager.isInitialized) downloadManager.remove(downloadId)
    }


    class FirebaseInstallReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -1)) {
                PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                    installationListener?.onInstallationStart()

                    val intentObject = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
                    else
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra(Intent.EXTRA_INTENT) as? Intent

                    if (intentObject == null) {
                        installationListener?.onInstallationFailed(InstallationFailure.InstallFailed("Unexpected"))
                        return
                    }

                    context.startActivity(intentObject.apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }

                PackageInstaller.STATUS_SUCCESS -> {
                    installationListener?.onInstallationCompleted()
                }

                PackageInstaller.STATUS_FAILURE,
                PackageInstaller.STATUS_FAILURE_BLOCKED,
                PackageInstaller.STATUS_FAILURE_ABORTED,
                PackageInstaller.STATUS_FAILURE_CONFLICT,
                PackageInstaller.STATUS_FAILURE_STORAGE,
                PackageInstaller.STATUS_FAILURE_INCOMPATIBLE -> {
                    handleFailedInstall(context, intent)
                }
                PackageInstaller.STATUS_FAILURE_INVALID -> {
                    handleFailedInstall(context, intent)
                }
                else -> {
                    installationListener?.onInstallationFailed(InstallationFailure.InstallFailed("Unexpected"))
                }
            }
        }

        private fun handleFailedInstall(context: Context, intent: Intent) {
            val message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE) ?: ""
            installationListener?.onInstallationFailed(InstallationFailure.InstallFailed(message))
            intent.extras?.getString("apkName")?.let {
                val file = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), it)
                file.delete()
            }
        }
    }
}
