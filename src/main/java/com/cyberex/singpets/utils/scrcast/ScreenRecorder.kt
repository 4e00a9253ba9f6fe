package com.cyberex.singpets.utils.scrcast

import android.app.Activity
import android.graphics.Bitmap
import com.cyberex.singpets.utils.scrcast.recorder.RecordingState
import java.io.File

/**
 * Screen recorder created by the activity: options DSL, state callbacks and stop. Minimal form
 * (MainActivity's and the player's members); the recording itself is filled in by the record job.
 */
class ScreenRecorder private constructor(private val activity: Activity) {

    var options = RecorderOptions()
        private set

    var state: RecordingState = RecordingState.Idle
        private set(value) {
            field = value
            stateChangeListener?.invoke(value)
        }

    private var stateChangeListener: ((RecordingState) -> Unit)? = null
    private var finishedListener: ((File) -> Unit)? = null

    fun onRecordingStateChange(listener: (RecordingState) -> Unit) {
        stateChangeListener = listener
    }

    fun onRecordingFinished(listener: (File) -> Unit) {
        finishedListener = listener
    }

    fun options(block: RecorderOptions.() -> Unit) {
        options = RecorderOptions().apply(block)
    }

    fun stopRecording() {
        if (state.isRecording) state = RecordingState.Idle
    }

    companion object {
        fun init(activity: Activity): ScreenRecorder = ScreenRecorder(activity)
    }
}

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
    var width: Int = -1
    var height: Int = -1
    var maxLengthSecs: Int = 0
    var frameRate: Int = 30
}

class StorageConfig {
    var directoryName: String = "scrcast"
}

class NotificationConfig {
    var icon: Bitmap? = null
    val channel = ChannelConfig()
    var showStop: Boolean = false
    var showPause: Boolean = false
    var showTimer: Boolean = false

    fun channel(block: ChannelConfig.() -> Unit) = channel.block()
}

class ChannelConfig {
    var id: String = ""
    var name: String = ""
}
