/*
 * One click listener serves two screens, and classId picks which. 0 on the player logs the tap and
 * opens the songs dialog; 1 on the video onboarding screen reports a close. The target is cast to
 * the fragment type of the chosen branch, so pairing a classId with the wrong fragment throws
 * ClassCastException.
 */
package com.cyberex.singpets.ui.player

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.cyberex.singpets.R
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.extensions.navigateSafe
import com.cyberex.singpets.ui.videoOnboarding.VideoOnboardingFragment

/**
 * classId 0 is the music button, 1 the onboarding close.
 */
class MusicOrOnboardingCloseClickListener(
    val target: Any,
    val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any other classId matches no branch, and the click does nothing.
        when (classId) {
            0 -> {
                val fragment = target as PlayerFragment
                // Tutorial hint 1 is hidden before navigating away.
                fragment.viewModel.hideTutorial(1)
                FirebaseAnalyst.logEvent("action_player_select_music")
                val controller = fragment.findNavController()
                val directions = ActionOnlyNavDirections(R.id.actionThisToSongsDialogFragment)
                controller.navigateSafe(directions)
            }
            1 -> {
                val fragment = target as VideoOnboardingFragment
                fragment.closeClicked(false)
            }
        }
    }
}
