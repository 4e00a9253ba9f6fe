/*
 * Player-screen click handler that, for classId 0, hides tutorial step 3, logs an analytics event
 * and opens the effects dialog through the navigation graph; any other classId does nothing.
 */
package com.cyberex.singpets.ui.player

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import com.cyberex.singpets.R
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.extensions.navigateSafe

class EffectTutorialClickListener(
    private val fragment: Fragment,
    private val classId: Int
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        // classId 0 requires a PlayerFragment host; any other host fails the cast.
        when (classId) {
            0 -> {
                val playerFragment = fragment as PlayerFragment
                // Index 3 belongs to the effect button; the mask listener hides index 2, so each
                // button clears its own tutorial step.
                playerFragment.viewModel.hideTutorial(3)
                FirebaseAnalyst.logEvent("action_player_select_effect")
                playerFragment.findNavController().navigateSafe(ActionOnlyNavDirections(R.id.actionThisToEffectsDialogFragment))
            }
        }
    }
}
