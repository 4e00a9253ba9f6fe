package com.cyberex.singpets.ui.player

import android.view.View
import com.cyberex.singpets.render.model.PetsTrackState
import com.google.android.exoplayer2.Player

/**
 * The fragment must be a PlayerFragment, otherwise the cast throws.
 */
internal fun PlaybackStateChangedCallback(
    fragment: Any?,
): (Int) -> Unit = { state -> (fragment as PlayerFragment).onPlaybackStateChanged(state) }

internal fun PlayerFragment.onPlaybackStateChanged(state: Int) {
    if (state == Player.STATE_ENDED) {
        mMaskRenderer?.mRenderer?.render?.trackState
            ?.AddRenderOperation(PetsTrackState.ERenderOperation.EResetProgressAnimation, "")
        binding.effectPlayer.visibility = View.GONE
        // Restart playback on the first screen when autoplay is enabled
        if (binding.ibAddNew.visibility == View.VISIBLE &&
            sharedPref.mPrefs.getBoolean("IS_AUTOPLAY_PREF", false)
        ) {
            // Without the seek, playWhenReady would leave playback sitting at the ended position.
            exoPlayer?.seekTo(0L)
            exoPlayer?.playWhenReady = true
        }
    }
}
