/*
 * Passes the billing object's initialization and purchase events through unchanged, so onboarding
 * screens can observe billing here.
 */
package com.cyberex.singpets.ui.onboarding

import androidx.lifecycle.ViewModel

import com.cyberex.singpets.data.billing.SingPetsBilling

class OnboardingViewModel(val singPetsBilling: SingPetsBilling) : ViewModel() {

    val onBillingInitializedEvent = singPetsBilling.onBillingInitializedEvent
    val onProductPurchasedEvent = singPetsBilling.onProductPurchasedEvent

}
