package com.cyberex.singpets.ui.player

import android.view.View
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerControlView

class PlayerFragmentExternalSyntheticLambda13(
    val target: Any,
    val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                val fragment = target as PlayerFragment
                FirebaseAnalyst.logEvent("action_player_play")
                val exoPlayer = fragment.exoPlayer
                // Only a ready player is resumed in place; any other state restarts the song and
                // its animation.
                if (exoPlayer != null && exoPlayer.playbackState == Player.STATE_READY) {
                    val readyPlayer = fragment.exoPlayer
                    // playWhenReady is written only when it is still false.
                    if (readyPlayer != null && !readyPlayer.playWhenReady) {
                        fragment.exoPlayer?.playWhenReady = true
                    }
                    fragment.resumeAnimations()
                } else {
                    fragment.playSongAndUpdateAnimation()
                }
            }
            else -> {
                val holder = target as StyledPlayerControlView.SettingViewHolder
                val controlView = holder.`this$0`
                // Row 0 opens playback speed, row 1 audio tracks; any other row just closes the
                // window.
                val adapterPosition = holder.adapterPosition
                if (adapterPosition == 0) {
                    controlView.displaySettingsWindow(controlView.playbackSpeedAdapter)
                } else if (adapterPosition == 1) {
                    controlView.displaySettingsWindow(controlView.audioTrackSelectionAdapter)
                } else {
                    controlView.settingsWindow.dismiss()
                }
            }
        }
    }
}
