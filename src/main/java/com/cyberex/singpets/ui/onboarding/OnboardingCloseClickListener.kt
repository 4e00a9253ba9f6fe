/*
 * Logs a close event prefixed with the fragment's fromAction, then asks the fragment to close,
 * passing false.
 */
package com.cyberex.singpets.ui.onboarding

import android.view.View

import com.cyberex.singpets.analytics.FirebaseAnalyst

class OnboardingCloseClickListener(
    val fragment : OnboardingFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        FirebaseAnalyst.logEvent("${fragment.fromAction}_close_click")
        fragment.closeClicked(false)
    }
}
