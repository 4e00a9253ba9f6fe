// Stand-in for the Caltalia paywall SDK's currency helper on Play's ProductDetails.
package com.caltalia.sdk.managers

import com.android.billingclient.api.ProductDetails

fun ProductDetails.priceCurrencyCode(): String? =
    subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceCurrencyCode
        ?: oneTimePurchaseOfferDetails?.priceCurrencyCode
