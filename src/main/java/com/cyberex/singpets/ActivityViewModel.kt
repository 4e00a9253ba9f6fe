package com.cyberex.singpets

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class ActivityViewModel : ViewModel() {

    /**
     * Default rendezvous channel: each send suspends until a collector receives it, and each event
     * reaches only one collector.
     */
    val _onRecordingStateChangeEvent = Channel<Unit>()
    val onRecordingStateChangeEvent = _onRecordingStateChangeEvent.receiveAsFlow()

    val _onRecordingFinishedEvent = Channel<Unit>()
    val onRecordingFinishedEvent = _onRecordingFinishedEvent.receiveAsFlow()
}
