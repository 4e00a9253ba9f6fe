/*
 * Click handler shared by two screens and chosen by classId: 0 pauses playback on a
 * PlayerFragment, and any other value opens settings from a FeatureSelectionFragment. Each branch
 * casts the fragment, so classId must match the host type.
 */
package com.cyberex.singpets.ui.player

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import com.cyberex.singpets.R
import com.cyberex.singpets.extensions.navigateSafe
import com.cyberex.singpets.render.model.PetsTrackState
import com.cyberex.singpets.ui.featureSelection.FeatureSelectionFragment

class PlayerPauseSettingsClickListener(
    private val fragment: Fragment,
    private val classId: Int
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                val playerFragment = fragment as PlayerFragment
                // Pauses only while playing; a null or stopped player leaves the renderer and
                // effect view untouched.
                if (playerFragment.exoPlayer?.isPlaying == true) {
                    playerFragment.exoPlayer?.pause()
                    playerFragment.mMaskRenderer?.let {
                        // Queues a pause-animation operation on the renderer's track state; this
                        // is skipped when there is no mask renderer.
                        it.mRenderer.render.trackState.AddRenderOperation(
                            PetsTrackState.ERenderOperation.EPauseAnimation, "")
                    }
                    playerFragment.binding.effectPlayer.onPause()
                }
            }
            else -> {
                val selectionFragment = fragment as FeatureSelectionFragment
                val action = ActionOnlyNavDirections(R.id.actionThisToSettings)
                selectionFragment.findNavController().navigateSafe(action)
            }
        }
    }
}
