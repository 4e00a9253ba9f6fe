package com.cyberex.singpets.ui.videoOnboarding

/**
 * Re-reads the selected subscription type.
 */
suspend fun VideoOnboardingFragment.refreshSubscription() {
    // Suspending wrapper, callable from collectWhileStarted's collectLambda.
    refreshSubscriptionType()
}
