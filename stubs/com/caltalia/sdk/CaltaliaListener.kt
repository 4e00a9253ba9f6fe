// Stand-in for the Caltalia paywall SDK's listener interface (the callbacks the app implements).
package com.caltalia.sdk

import com.android.billingclient.api.ProductDetails
import com.caltalia.sdk.domain.CaltaliaNonRenewingPurchase
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaPlacement
import com.caltalia.sdk.domain.CaltaliaSubscription
import com.caltalia.sdk.domain.CaltaliaUser

interface CaltaliaListener {
    fun caltaliaDidChangeUserID(userId: String)
    fun caltaliaSubscriptionsUpdated(subscriptions: List<CaltaliaSubscription>)
    fun placementsDidFullyLoad(placements: List<CaltaliaPlacement>)
    fun paywallsDidFullyLoad(paywalls: List<CaltaliaPaywall>)
    fun userDidLoad(user: CaltaliaUser)
    fun caltaliaFetchProductDetails(details: List<ProductDetails>)
    fun caltaliaNonRenewingPurchasesUpdated(purchases: List<CaltaliaNonRenewingPurchase>)
}
