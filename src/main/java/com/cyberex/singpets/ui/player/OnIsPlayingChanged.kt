/*
 * Handles the player starting or stopping playback in PlayerFragment. A callback factory casts any
 * object to PlayerFragment and forwards the flag. When the flag differs from the stored state,
 * starting launches a position-update coroutine under the fragment's job and stopping cancels that
 * job. The view changes then follow: play button, effect overlay, mask animation, duration text
 * and seek bar range.
 */
package com.cyberex.singpets.ui.player

import android.view.View
import com.cyberex.singpets.extensions.timestampToMSS
import com.cyberex.singpets.render.model.PetsTrackState
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.math.floor

/**
 * The fragment must be a PlayerFragment, otherwise the cast throws ClassCastException.
 */
internal fun IsPlayingChangedCallback(
    fragment: Any?,
): (Boolean) -> Unit = { isPlaying -> (fragment as PlayerFragment).onIsPlayingChanged(isPlaying) }

internal fun PlayerFragment.onIsPlayingChanged(isPlaying: Boolean) {
    // Only a real change starts or cancels the updater, so repeated true calls don't launch
    // duplicate coroutines.
    if (isPlayingState != isPlaying) {
        isPlayingState = isPlaying
        if (isPlaying) {
            // A cancelled job can't parent new coroutines, so it is replaced before launching.
            if (job.isCancelled) {
                job = SupervisorJob()
            }
            repoScope.launch(job) { updatePlaybackPosition() }
        } else {
            if (job.isCancelled) {
                job = SupervisorJob()
            }
            job.cancel()
        }
    }
    // The view updates below run on every call, even when the state didn't change.
    if (isPlaying) {
        binding.ibPlay.visibility = View.GONE
        val effectPlayer = binding.effectPlayer
        if (effectPlayer.isDataSourceSet) {
            effectPlayer.start()
            binding.effectPlayer.visibility = View.VISIBLE
        }
        mMaskRenderer?.mRenderer?.render?.trackState
            ?.AddRenderOperation(PetsTrackState.ERenderOperation.EPlayAnimation, "")
        binding.tvRecDuration.text = timestampToMSS(requireContext(), exoPlayer?.duration)
        exoPlayer?.let {
            // The seek bar range is in whole seconds, for example a duration of 125400 ms gives a
            // max of 125.
            binding.seekBar.max = floor(it.duration / 1000.0).toInt()
        }
    } else {
        if (binding.effectPlayer.isDataSourceSet) binding.effectPlayer.mediaPlayer.seekTo(0)
        binding.effectPlayer.visibility = View.GONE
        // While recording, the recorder is stopped and the play button stays hidden.
        if (recorder?.state?.isRecording == true) {
            recorder?.stopRecording()
        } else {
            binding.ibPlay.visibility = View.VISIBLE
        }
        mMaskRenderer?.mRenderer?.render?.trackState
            ?.AddRenderOperation(PetsTrackState.ERenderOperation.EPauseAnimation, "")
    }
}
