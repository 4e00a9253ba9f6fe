/*
 * Handles the play button when classId is 0. It logs an analytics event, then either resumes a
 * ready ExoPlayer together with the fragment's animations or asks the fragment to start the song
 * and animation. Other classId values do nothing.
 */
package com.cyberex.singpets.ui.player

import android.view.View
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.google.android.exoplayer2.Player

class PlayClickListener(
    val target: Any,
    val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                // A target that is not a PlayerFragment throws ClassCastException here.
                val fragment = target as PlayerFragment
                FirebaseAnalyst.logEvent("action_player_play")
                val exoPlayer = fragment.exoPlayer
                // A null player, or any state other than STATE_READY (idle, buffering, ended),
                // takes the else branch.
                if (exoPlayer != null && exoPlayer.playbackState == Player.STATE_READY) {
                    if (!exoPlayer.playWhenReady) {
                        exoPlayer.playWhenReady = true
                    }
                    fragment.resumeAnimations()
                } else {
                    fragment.playSongAndUpdateAnimation()
                }
            }
        }
    }
}
