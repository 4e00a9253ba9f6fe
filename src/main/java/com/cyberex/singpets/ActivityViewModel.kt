package com.cyberex.singpets

import androidx.lifecycle.ViewModel
import com.cyberex.singpets.utils.scrcast.recorder.RecordingState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import java.io.File

class ActivityViewModel : ViewModel() {

    /**
     * Buffered channels: trySend keeps an event until a collector receives it, and each event
     * reaches only one collector.
     */
    val _onRecordingStateChangeEvent = Channel<RecordingState>(Channel.BUFFERED)
    val onRecordingStateChangeEvent = _onRecordingStateChangeEvent.receiveAsFlow()

    val _onRecordingFinishedEvent = Channel<File>(Channel.BUFFERED)
    val onRecordingFinishedEvent = _onRecordingFinishedEvent.receiveAsFlow()
}
