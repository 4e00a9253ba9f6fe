/*
 * Screen recording runs as a chain of callbacks: record() launches the consent dialog, onConsent
 * keeps the result, links this recorder to RecorderService through its static field and starts
 * that service, and the service calls onServiceStarted once in the foreground, which posts
 * startCapture after the configured delay. startCapture builds the output file, MediaRecorder,
 * projection and virtual display, then sets the state. Every state change refreshes the service's
 * notification and calls the listener. A pending consent in the consent field is what
 * stopRecording uses to cancel a start that hasn't happened yet, and release tears down everything
 * startCapture built.
 */
package com.cyberex.singpets.utils.scrcast

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.cyberex.singpets.utils.scrcast.recorder.RecorderService
import com.cyberex.singpets.utils.scrcast.recorder.RecordingState
import java.io.File
import java.io.RandomAccessFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Records the screen into an mp4 file: the user's consent through the MediaProjection dialog, a
 * foreground service with the notification, a virtual display drawn into a MediaRecorder.
 * Created by the activity before it is started, since it registers the consent launcher.
 */
class ScreenRecorder private constructor(private val activity: ComponentActivity) {

    /**
     * Read when capture starts and whenever the notification is rebuilt, so changing it
     * mid-recording only affects the notification.
     */
    var options = RecorderOptions()
        private set

    /**
     * Every assignment, even of the same value, rebuilds the notification and calls the listener.
     */
    var state: RecordingState = RecordingState.Idle
        private set(value) {
            field = value
            service?.showNotification()
            stateChangeListener?.invoke(value)
        }

    private var stateChangeListener: ((RecordingState) -> Unit)? = null
    private var finishedListener: ((File) -> Unit)? = null

    private val handler = Handler(Looper.getMainLooper())
    private val projectionManager = activity.getSystemService(MediaProjectionManager::class.java)
    private val consentLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onConsent)

    /**
     * Non-null only between consent and the start of capture; record() refuses to relaunch while
     * it is set.
     */
    private var consent: ActivityResult? = null
    private var service: RecorderService? = null
    private var projection: MediaProjection? = null
    private var mediaRecorder: MediaRecorder? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var output: RandomAccessFile? = null
    private var outputFile: File? = null
    private var screenOffReceiver: BroadcastReceiver? = null

    /** Start of the running part, moved on by each pause: the notification's timer counts from it. */
    internal var startedAt = 0L
        private set
    /**
     * Elapsed-realtime instant of the last pause, read by resumeRecording to shift startedAt.
     */
    private var pausedAt = 0L

    /**
     * Kept as one instance so stopRecording's removeCallbacks can find the runnable that
     * onServiceStarted posted.
     */
    private val startCaptureRunnable = Runnable { startCapture() }

    /**
     * The same instance is registered in startCapture and unregistered in release.
     */
    private val projectionCallback = object : MediaProjection.Callback() {
        // The user ended the projection from the system UI
        override fun onStop() = stopRecording()
    }

    fun onRecordingStateChange(listener: (RecordingState) -> Unit) {
        stateChangeListener = listener
    }

    fun onRecordingFinished(listener: (File) -> Unit) {
        finishedListener = listener
    }

    fun options(block: RecorderOptions.() -> Unit) {
        // Starts from a fresh RecorderOptions, so settings from an earlier call are not kept.
        options = RecorderOptions().apply(block)
    }

    /** Asks for the user's consent; the recording starts once it is given. */
    fun record() {
        // Ignored while a recording runs, is paused, or a consent is waiting to be used.
        if (state.isRecording || state == RecordingState.Paused || consent != null) return
        consentLauncher.launch(projectionManager.createScreenCaptureIntent())
    }

    private fun onConsent(result: ActivityResult) {
        // A refused or empty result leaves consent null, so no service is started.
        if (result.resultCode != Activity.RESULT_OK || result.data == null) {
            state = RecordingState.Cancel
            return
        }
        consent = result
        // From Android 10 on, a projection is only handed to a foreground service's app
        RecorderService.recorder = this
        ContextCompat.startForegroundService(activity, Intent(activity, RecorderService::class.java))
    }

    /** Called by RecorderService once it runs in the foreground. */
    internal fun onServiceStarted(service: RecorderService) {
        this.service = service
        // If stopRecording already cleared consent, nothing is scheduled.
        if (consent != null) handler.postDelayed(startCaptureRunnable, options.startDelayMs)
    }

    private fun startCapture() {
        val result = consent ?: return
        // Cleared before the work so a second run of the runnable returns at once.
        consent = null
        try {
            val metrics = activity.resources.displayMetrics
            // -1 records the screen at its own size
            val width = options.video.width.takeIf { it > 0 } ?: metrics.widthPixels
            val height = options.video.height.takeIf { it > 0 } ?: metrics.heightPixels
            val dir = File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), options.storage.directoryName)
            dir.mkdirs()
            val file = File(dir, "record_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".mp4")
            outputFile = file
            // The file stays open in output because the recorder writes through its descriptor;
            // release closes it.
            val out = RandomAccessFile(file, "rw").also { output = it }
            // From SDK 31 the recorder is built with a context.
            val recorder = (if (Build.VERSION.SDK_INT >= 31) MediaRecorder(activity) else MediaRecorder()).apply {
                // MediaRecorder needs the source set before the output format, and encoder and
                // size after it, then the output file, then prepare.
                setVideoSource(MediaRecorder.VideoSource.SURFACE)
                setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                setVideoSize(width, height)
                setVideoFrameRate(options.video.frameRate)
                setVideoEncodingBitRate(VIDEO_BIT_RATE)
                // Seconds become milliseconds, e.g. 60 gives 60000; 0 or less sets no limit.
                if (options.video.maxLengthSecs > 0) setMaxDuration(options.video.maxLengthSecs * 1000)
                setOnInfoListener { _, what, _ ->
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) handler.post { stopRecording() }
                }
                setOutputFile(out.fd)
                prepare()
            }
            mediaRecorder = recorder
            // data was checked non-null in onConsent.
            val mediaProjection = projectionManager.getMediaProjection(result.resultCode, result.data!!)
                ?: throw IllegalStateException("No media projection")
            projection = mediaProjection
            mediaProjection.registerCallback(projectionCallback, handler)
            // The display mirrors into the recorder's input surface, which exists only after
            // prepare, so it is created here and start follows it.
            virtualDisplay = mediaProjection.createVirtualDisplay(
                "ScreenRecorder", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.surface, null, null
            )
            recorder.start()
        } catch (e: Exception) {
            // Tears down whatever part was built before the failure and drops the partial file.
            release()
            outputFile?.delete()
            state = RecordingState.Cancel
            return
        }
        startedAt = SystemClock.elapsedRealtime()
        if (options.stopOnScreenOff) {
            screenOffReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) = stopRecording()
            }.also {
                ContextCompat.registerReceiver(
                    activity, it, IntentFilter(Intent.ACTION_SCREEN_OFF), ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
        }
        // Sends the app to the background so the recording shows the rest of the screen.
        if (options.moveTaskToBack) activity.moveTaskToBack(true)
        state = RecordingState.Recording
    }

    internal fun pauseRecording() {
        // Only a running recording can be paused.
        if (!state.isRecording) return
        mediaRecorder?.pause()
        pausedAt = SystemClock.elapsedRealtime()
        state = RecordingState.Paused
    }

    internal fun resumeRecording() {
        if (state != RecordingState.Paused) return
        mediaRecorder?.resume()
        // Shifts the start by the paused time: started at 10000, paused at 15000, resumed at 18000
        // gives 13000, so at 20000 the timer shows 7000, the 5000 plus 2000 actually recorded.
        startedAt += SystemClock.elapsedRealtime() - pausedAt
        state = RecordingState.Recording
    }

    /**
     * Ends the recording and hands the file to onRecordingFinished; a start still waiting for its
     * delay is given up.
     */
    fun stopRecording() {
        // Consent still set means capture never began, so the pending start is removed and the
        // service stopped.
        if (consent != null) {
            handler.removeCallbacks(startCaptureRunnable)
            consent = null
            release()
            state = RecordingState.Cancel
            return
        }
        // Running and paused recordings are the only ones that can be stopped.
        if (!state.isRecording && state != RecordingState.Paused) return
        val saved = try {
            mediaRecorder?.stop()
            true
        } catch (e: RuntimeException) {
            // Nothing was recorded
            false
        }
        release()
        val file = outputFile
        outputFile = null
        // The listener gets the file only after the state is back to Idle.
        if (saved && file != null) {
            state = RecordingState.Idle
            finishedListener?.invoke(file)
        } else {
            file?.delete()
            state = RecordingState.Cancel
        }
    }

    private fun release() {
        // Each field is nulled after its release, so a second call does nothing more.
        screenOffReceiver?.let { activity.unregisterReceiver(it) }
        screenOffReceiver = null
        mediaRecorder?.release()
        mediaRecorder = null
        virtualDisplay?.release()
        virtualDisplay = null
        projection?.let {
            it.unregisterCallback(projectionCallback)
            it.stop()
        }
        projection = null
        output?.close()
        output = null
        service?.stopSelf()
        service = null
        // Clears the service's link only if it still points to this recorder.
        if (RecorderService.recorder === this) RecorderService.recorder = null
    }

    companion object {
        /**
         * Bits per second handed to setVideoEncodingBitRate.
         */
        private const val VIDEO_BIT_RATE = 8_000_000

        fun init(activity: ComponentActivity): ScreenRecorder = ScreenRecorder(activity)
    }
}

/**
 * The nested configs are fixed instances; the block functions edit them in place.
 */
class RecorderOptions {
    val video = VideoConfig()
    val storage = StorageConfig()
    val notification = NotificationConfig()
    var moveTaskToBack: Boolean = false
    var stopOnScreenOff: Boolean = false
    var startDelayMs: Long = 0L

    fun video(block: VideoConfig.() -> Unit) = video.block()
    fun storage(block: StorageConfig.() -> Unit) = storage.block()
    fun notification(block: NotificationConfig.() -> Unit) = notification.block()
}

class VideoConfig {
    /**
     * Width and height of 0 or less mean the screen's own size; maxLengthSecs of 0 means no limit.
     */
    var width: Int = -1
    var height: Int = -1
    var maxLengthSecs: Int = 0
    var frameRate: Int = 30
}

class StorageConfig {
    var directoryName: String = "ScreenRecorder"
}

/**
 * A null icon makes the notification use a system video icon; the three flags are read by
 * RecorderService when it builds the notification.
 */
class NotificationConfig {
    var icon: Bitmap? = null
    val channel = ChannelConfig()
    var showStop: Boolean = false
    var showPause: Boolean = false
    var showTimer: Boolean = false

    fun channel(block: ChannelConfig.() -> Unit) = channel.block()
}

/**
 * The id names the channel created on Android O and later and the one each notification is posted
 * to.
 */
class ChannelConfig {
    var id: String = "ScreenRecorder"
    var name: String = "Screen recording"
}
