/*
 * Passes on the billing object's initialization and purchase event flows. They are assigned once
 * when the view model is built, so the onboarding screen can collect them from here.
 */
package com.cyberex.singpets.ui.videoOnboarding

import androidx.lifecycle.ViewModel

import com.cyberex.singpets.data.billing.SingPetsBilling

import kotlinx.coroutines.flow.Flow

class VideoOnboardingViewModel(
    val singPetsBilling: SingPetsBilling
) : ViewModel() {

    val onBillingInitializedEvent: Flow<Unit>
    val onProductPurchasedEvent: Flow<Unit>

    init {
        onBillingInitializedEvent = singPetsBilling.onBillingInitializedEvent
        onProductPurchasedEvent = singPetsBilling.onProductPurchasedEvent
    }
}
