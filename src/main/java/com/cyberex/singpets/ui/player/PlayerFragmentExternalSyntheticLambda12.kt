package com.cyberex.singpets.ui.player

import android.view.View
import androidx.navigation.fragment.findNavController
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.google.android.exoplayer2.ui.R
import com.google.android.exoplayer2.ui.StyledPlayerControlView

/**
 * classId 0 is the back button; any other value is the automatic audio-track entry.
 */
class PlayerFragmentExternalSyntheticLambda12(
    val target: Any,
    val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                val fragment = target as PlayerFragment
                FirebaseAnalyst.logEvent("action_player_back")
                fragment.findNavController().popBackStack()
            }
            else -> {
                val adapter = target as StyledPlayerControlView.AudioTrackSelectionAdapter
                val player = adapter.`this$0`.player
                // Without a player nothing changes and the window stays open.
                if (player != null) {
                    // Turns audio tracks back to automatic selection
                    val trackSelectionParameters = player.trackSelectionParameters
                    player.setTrackSelectionParameters(
                        trackSelectionParameters.buildUpon().clearOverridesOfType(1)
                            .setTrackTypeDisabled(1).build()
                    )
                    val controlView = adapter.`this$0`
                    val settingsAdapter = controlView.settingsAdapter
                    val autoText = controlView.resources.getString(R.string.exo_track_selection_auto)
                    // Index 1 of subTexts is the audio row, matching row 1 in the settings list,
                    // so it now shows the auto label.
                    settingsAdapter.subTexts[1] = autoText
                    adapter.`this$0`.settingsWindow.dismiss()
                }
            }
        }
    }
}
