/*
 * Reacts to recorder state: it starts the recording text animation and song playback while
 * recording, and updates share visibility on Cancel.
 */
package com.cyberex.singpets.ui.player

import com.cyberex.singpets.utils.scrcast.recorder.RecordingState

internal suspend fun PlayerFragment.onRecordingState(recordingState: RecordingState) {
    if (recordingState.isRecording) {
        viewModel.animateRecordingText(true)
        playSongAndUpdateAnimation()
    }
    if (recordingState == RecordingState.Cancel) updateShareVisibilityUI(true)
}
