package com.cyberex.singpets.utils.scrcast.recorder

/**
 * State of the screen recorder. Cancel is reported when a recording is given up before it
 * started (consent refused, capture could not start) or could not be saved.
 */
sealed class RecordingState {
    object Idle : RecordingState()
    object Recording : RecordingState()
    object Paused : RecordingState()
    object Cancel : RecordingState()

    val isRecording: Boolean
        get() = this is Recording
}
