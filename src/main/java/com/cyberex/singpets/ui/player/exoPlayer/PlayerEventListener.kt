/*
 * Forwards ExoPlayer's playing and playback-state events to the two lambdas given at construction,
 * so callers can react without subclassing the listener.
 */
package com.cyberex.singpets.ui.player.exoPlayer

import com.google.android.exoplayer2.Player

class PlayerEventListener(
    val onIsPlayingChangedCallback: (Boolean) -> Unit,
    val onPlaybackStateChangedCallback: (Int) -> Unit
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        onIsPlayingChangedCallback.invoke(isPlaying)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        onPlaybackStateChangedCallback.invoke(playbackState)
    }
}
