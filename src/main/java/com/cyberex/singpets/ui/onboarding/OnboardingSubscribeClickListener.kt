/*
 * Logs a subscribe event tagged with fromAction, then starts billing for whatever subscriptionType
 * the fragment holds at click time.
 */
package com.cyberex.singpets.ui.onboarding

import android.view.View

import com.cyberex.singpets.analytics.FirebaseAnalyst

class OnboardingSubscribeClickListener(
    val fragment : OnboardingFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        FirebaseAnalyst.logEvent("${fragment.fromAction}_subscribe_click")
        fragment.viewModel.singPetsBilling.subscribe(fragment.requireActivity(), fragment.fromAction, fragment.subscriptionType)
    }
}
