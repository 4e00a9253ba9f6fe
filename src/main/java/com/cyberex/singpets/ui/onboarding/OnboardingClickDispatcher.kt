/*
 * Routes a click to an action chosen by an integer id, keeping the target untyped until the
 * matching branch casts it.
 */
package com.cyberex.singpets.ui.onboarding

import android.view.View

import com.cyberex.singpets.analytics.FirebaseAnalyst

class OnboardingClickDispatcher(
    val clickTarget: Any,
    val clickTargetId: Int,
) : View.OnClickListener {

    // 0 restores purchases
    override fun onClick(v: View?) {
        // Any id other than 0 matches no branch, so the click does nothing.
        when (clickTargetId) {
            0 -> {
                // Throws ClassCastException if the target is not an OnboardingFragment; otherwise
                // smart-casts it for the lines below.
                clickTarget as OnboardingFragment
                FirebaseAnalyst.logEvent("${clickTarget.fromAction}_restore_click")
                clickTarget.viewModel.singPetsBilling.restore(clickTarget.requireActivity(), clickTarget.fromAction)
            }

        }
    }
}
