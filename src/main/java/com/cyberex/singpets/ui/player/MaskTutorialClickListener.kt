/*
 * Player-screen click handler that, for classId 0, hides tutorial step 2, logs an analytics event
 * and opens the masks dialog through the navigation graph; any other classId does nothing.
 */
package com.cyberex.singpets.ui.player

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import com.cyberex.singpets.R
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.extensions.navigateSafe

class MaskTutorialClickListener(
    private val fragment: Fragment,
    private val classId: Int
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        // classId 0 requires a PlayerFragment host; any other host fails the cast.
        when (classId) {
            0 -> {
                val playerFragment = fragment as PlayerFragment
                // Index 2 belongs to the mask button, while the effect listener hides index 3.
                playerFragment.viewModel.hideTutorial(2)
                FirebaseAnalyst.logEvent("action_player_select_mask")
                val action = ActionOnlyNavDirections(R.id.actionThisToMasksDialogFragment)
                playerFragment.findNavController().navigateSafe(action)
            }
        }
    }
}
