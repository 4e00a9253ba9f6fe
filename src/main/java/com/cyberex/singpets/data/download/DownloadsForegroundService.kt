/*
 * Runs file downloads as a foreground service driven by start intents, and reports each outcome by
 * local broadcast. An ACTION_START intent carrying file name, entity id, request path and
 * directory puts the service in the foreground under a notification keyed by the entity id. An IO
 * coroutine then picks the target file, updates that notification and enqueues the Retrofit call.
 * Each outcome broadcasts DOWNLOADED_BROADCAST_ACTION with the name, entity id and directory, plus
 * the file's absolute path on success or a null path otherwise. ACTION_STOP leaves the foreground
 * and stops the service.
 */
package com.cyberex.singpets.data.download

import android.app.Service
import android.content.Intent
import android.os.IBinder

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.cyberex.singpets.App
import com.cyberex.singpets.data.network.ApiInterface
import com.cyberex.singpets.di.DaggerAppComponent
import com.cyberex.singpets.utils.Utils

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DownloadsForegroundService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Set by the first valid ACTION_START and cleared by ACTION_STOP; a stop that arrives while
     * this is false is ignored.
     */
    private var isServiceStarted = false

    /**
     * SupervisorJob lets one failed download coroutine end without cancelling the others in the
     * scope.
     */
    private val serviceJob = SupervisorJob()
    /**
     * The IO dispatcher keeps the launched work off the main thread.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO + serviceJob)

    lateinit var downloadNotifications: DownloadNotifications
    private lateinit var apiInterface: ApiInterface

    override fun onCreate() {
        super.onCreate()
        (App.component as DaggerAppComponent.AppComponentImpl).also {
            // The app-wide component is cast to its implementation class so its providers can be
            // read directly; both lateinit fields are filled here, before any onStartCommand reads
            // them.
            downloadNotifications = it.provideDownloadNotificationsProvider.get()
            apiInterface = it.provideApiInterfaceProvider.get()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears every notification this app posted through the manager, including one left in
        // place by STOP_FOREGROUND_DETACH.
        downloadNotifications.notificationManagerCompat.cancelAll()
        // serviceScope runs on serviceJob, so this call and the next cancel the same job; a
        // Retrofit call already enqueued runs outside the scope and is not cancelled by them.
        serviceJob.cancel()
        serviceScope.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        // A null intent, or any other action, matches neither branch, and only the return value
        // applies.
        when (intent?.action) {
            "ACTION_START" -> {
                val fileName = intent?.extras?.getString(
                    "DOWNLOAD_FILENAME_KEY"
                )
                val entityId = intent?.extras?.getString(
                    "DOWNLOAD_ENTITY_ID_KEY"
                )
                val path = intent?.extras?.getString(
                    "REQUEST_PATH_BUNDLE_KEY"
                )
                val dir = intent?.extras?.getString(
                    "DOWNLOAD_DIR_BUNDLE_KEY"
                )
                // A start missing any of the four extras is dropped and sends no broadcast.
                if (fileName != null && entityId != null &&
                    path != null && dir != null
                ) {
                    // Only the first valid start does this. It sends the service a start intent
                    // for itself with no action, which comes back through onStartCommand and falls
                    // through the when. The flag is set whether or not the call throws.
                    if (!isServiceStarted) {
                        try {
                            val serviceIntent = Intent(
                                this, DownloadsForegroundService::class.java
                            )
                            startForegroundService(serviceIntent)
                        } finally {
                            isServiceStarted = true
                        }
                    }
                    // The notification id comes from the entity id, so repeated starts for the
                    // same entity share one notification; for example an entity id of "abc" gives
                    // 96354.
                    val id = entityId.hashCode()
                    // Runs for every valid start, each time with the text "content", which the
                    // coroutine soon replaces with the file name under the same id.
                    startForeground(id, downloadNotifications.getNotification("content"))
                    serviceScope.launch {
                        // The target file lives in the directory Utils.getAppCacheDir returns for
                        // dir; opening the stream later overwrites any existing file of that name.
                        val file = File(
                            Utils.getAppCacheDir(
                                this@DownloadsForegroundService,
                                dir
                            ),
                            fileName
                        )
                        downloadNotifications.run {
                            val notification = getNotification("Downloading.. $fileName")
                            // Posting under the foreground id replaces the notification shown by
                            // startForeground instead of adding a second one.
                            notificationManagerCompat.notify(id, notification)
                        }
                        // enqueue returns at once and the coroutine ends; Retrofit runs the
                        // request and delivers the callback outside serviceScope.
                        apiInterface.downloadFile(path).enqueue(
                            object : Callback<ResponseBody> {
                                override fun onResponse(
                                    call: Call<ResponseBody>,
                                    response: Response<ResponseBody>
                                ) {
                                    // A status outside 200..299 skips the write and goes to the
                                    // null-path broadcast in the else branch.
                                    if (response.raw().isSuccessful) {
                                        // use closes the body after the block. The block yields
                                        // Unit from the try or an Intent from the catch, never
                                        // null, so the elvis branch below runs only when body()
                                        // itself is null.
                                        response.body()?.use {
                                            var fileOutputStream: FileOutputStream? = null
                                            try {
                                                fileOutputStream = FileOutputStream(file)
                                                // readBytes loads the whole response into one byte
                                                // array before a single write.
                                                fileOutputStream.write(it.byteStream().readBytes())
                                            } catch (e: Exception) {
                                                // A failed write leaves no partial file to be taken for a cached one
                                                file.delete()
                                                // The catch sends its own null-path broadcast; after
                                                // a successful delete the finally finds no file and
                                                // sends nothing more.
                                                Intent().apply {
                                                    action =
                                                        "DOWNLOADED_BROADCAST_ACTION"
                                                    putExtra(
                                                        "DOWNLOADED_FILENAME_BUNDLE_KEY",
                                                        fileName
                                                    )
                                                    putExtra(
                                                        "DOWNLOADED_ENTITY_ID_KEY",
                                                        entityId
                                                    )
                                                    // Casting null to String? selects the String
                                                    // overload of putExtra, so receivers read a null
                                                    // path for a failed download.
                                                    putExtra(
                                                        "DOWNLOADED_URI_BUNDLE_KEY",
                                                        null as String?
                                                    )
                                                    putExtra(
                                                        "DOWNLOADED_DIR_BUNDLE_KEY",
                                                        dir
                                                    )
                                                }.also { broadCastIntent ->
                                                    LocalBroadcastManager.getInstance(
                                                        this@DownloadsForegroundService
                                                    )
                                                        .sendBroadcast(broadCastIntent)
                                                }
                                            } finally {
                                                // fileOutputStream is still null here if its
                                                // constructor threw, so only an opened stream is
                                                // closed.
                                                fileOutputStream?.close()
                                                // The file path is broadcast only when the write succeeded
                                                if (file.exists()) Intent().apply {
                                                    action = "DOWNLOADED_BROADCAST_ACTION"
                                                    putExtra(
                                                        "DOWNLOADED_FILENAME_BUNDLE_KEY", fileName
                                                    )
                                                    putExtra(
                                                        "DOWNLOADED_ENTITY_ID_KEY", entityId
                                                    )
                                                    // Receivers get a plain filesystem path under this
                                                    // key, not a content URI.
                                                    putExtra(
                                                        "DOWNLOADED_URI_BUNDLE_KEY", file.absolutePath
                                                    )
                                                    putExtra(
                                                        "DOWNLOADED_DIR_BUNDLE_KEY", dir
                                                    )
                                                }.also { broadcastIntent ->
                                                    LocalBroadcastManager.getInstance(this@DownloadsForegroundService)
                                                        .sendBroadcast(broadcastIntent)
                                                }
                                            }
                                        } ?: Intent().apply {
                                            // Reached when the response succeeded but carried no
                                            // body, and reported like any other failure.
                                            action =
                                                "DOWNLOADED_BROADCAST_ACTION"
                                            putExtra(
                                                "DOWNLOADED_FILENAME_BUNDLE_KEY",
                                                fileName
                                            )
                                            putExtra(
                                                "DOWNLOADED_ENTITY_ID_KEY",
                                                entityId
                                            )
                                            putExtra(
                                                "DOWNLOADED_URI_BUNDLE_KEY",
                                                null as String?
                                            )
                                            putExtra(
                                                "DOWNLOADED_DIR_BUNDLE_KEY",
                                                dir
                                            )
                                        }.also {
                                            LocalBroadcastManager.getInstance(this@DownloadsForegroundService)
                                                .sendBroadcast(it)
                                        }
                                    } else {
                                        Intent()
                                            .apply {
                                                action = "DOWNLOADED_BROADCAST_ACTION"
                                                putExtra(
                                                    "DOWNLOADED_FILENAME_BUNDLE_KEY", fileName
                                                )
                                                putExtra(
                                                    "DOWNLOADED_ENTITY_ID_KEY",
                                                    entityId
                                                )
                                                putExtra(
                                                    "DOWNLOADED_URI_BUNDLE_KEY",
                                                    null as String?
                                                )
                                                putExtra(
                                                    "DOWNLOADED_DIR_BUNDLE_KEY",
                                                    dir
                                                )
                                            }
                                            .also {
                                                LocalBroadcastManager.getInstance(this@DownloadsForegroundService)
                                                    .sendBroadcast(it)
                                            }
                                    }
                                }

                                // Network errors and exceptions raised while building the request
                                // or handling the response land here; the Throwable is not passed
                                // on.
                                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                                    Intent()
                                        .apply {
                                            action = "DOWNLOADED_BROADCAST_ACTION"
                                            putExtra(
                                                "DOWNLOADED_FILENAME_BUNDLE_KEY", fileName
                                            )
                                            putExtra(
                                                "DOWNLOADED_ENTITY_ID_KEY",
                                                entityId
                                            )
                                            putExtra(
                                                "DOWNLOADED_URI_BUNDLE_KEY",
                                                null as String?
                                            )
                                            putExtra(
                                                "DOWNLOADED_DIR_BUNDLE_KEY",
                                                dir
                                            )
                                        }
                                        .also {
                                            LocalBroadcastManager.getInstance(this@DownloadsForegroundService)
                                                .sendBroadcast(it)
                                        }
                                }
                            }
                        )
                    }
                }
            }
            "ACTION_STOP" -> if (isServiceStarted) {
                try {
                    // STOP_FOREGROUND_DETACH keeps the current notification on screen after
                    // leaving the foreground. stopSelf without an id then stops the service
                    // regardless of pending starts.
                    stopForeground(STOP_FOREGROUND_DETACH)
                    stopSelf()
                } finally {
                    // Cleared in finally, so the next ACTION_START repeats the self-start step
                    // even if stopping threw.
                    isServiceStarted = false
                }
            }
        }
        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so an interrupted ACTION_START runs its download again.
        return START_REDELIVER_INTENT
    }
}
