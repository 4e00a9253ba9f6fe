package com.cyberex.singpets.utils.scrcast.recorder

/**
 * State of the screen recorder; Cancel is reported when a recording is given up before it started.
 */
sealed class RecordingState {
    object Idle : RecordingState()
    object Recording : RecordingState()
    object Cancel : RecordingState()

    val isRecording: Boolean
        get() = this is Recording
}
