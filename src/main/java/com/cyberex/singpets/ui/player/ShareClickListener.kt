/*
 * Handles the player's share button when classId is 0. It logs an analytics event and first closes
 * out the tutorial if its stored step has reached 4 or more. Non-premium users are then sent to
 * the payment screen, tagged with the action "player_share". Premium users go straight to the
 * fragment's shareAction.
 */
package com.cyberex.singpets.ui.player

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.extensions.navigateSafe

/**
 * classId 0 expects a PlayerFragment; a mismatched target throws ClassCastException.
 */
class ShareClickListener(
    val target: Fragment,
    val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                val fragment = target as PlayerFragment
                FirebaseAnalyst.logEvent("action_player_select_share")
                val viewModel = fragment.viewModel
                // Sharing ends the tutorial once it has reached its last step
                if (viewModel.sharedPref.tutorialStep >= 4) {
                    viewModel.sharedPref.tutorialStep = 0
                    // trySend pushes the reset step to observers without suspending inside the
                    // click handler; its result is not checked.
                    viewModel._tutorialStep.trySend(0)
                    // apply() writes the passed flag to preferences asynchronously. The step reset
                    // above happens whether or not the user is premium.
                    viewModel.sharedPref.mPrefs.edit().putBoolean("IS_TUTORIAL_PASSED_PREF", true).apply()
                }
                // The tutorial step 4 case means a user who is not premium still finishes the
                // tutorial before being routed to payment.
                if (!fragment.sharedPref.isPremiumUserCheck()) {
                    FirebaseAnalyst.logEvent("action_player_select_share_not_premium")
                    val controller = fragment.findNavController()
                    val directions = PlayerFragmentDirections.actionThisToPaymentFragment()
                        .setFromAction("player_share")
                    controller.navigateSafe(directions)
                } else {
                    fragment.shareAction()
                }
            }
        }
    }
}
