// Stand-in for the Caltalia paywall SDK (a billing service that can't be had here): there is no store to reach, so it answers unpaid.
package com.caltalia.sdk

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.caltalia.sdk.domain.CaltaliaError
import com.caltalia.sdk.domain.CaltaliaNonRenewingPurchase
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaProduct
import com.caltalia.sdk.domain.CaltaliaPurchaseResult
import com.caltalia.sdk.domain.CaltaliaSubscription
import org.json.JSONObject

object Caltalia {
    private var apiKey: String? = null
    private var listener: CaltaliaListener? = null

    // What the store offers and what this user owns. start() reaches no store, so all stay empty.
    private var products: List<ProductDetails> = emptyList()
    private var paywalls: List<CaltaliaPaywall> = emptyList()
    private val subscriptions = ArrayList<CaltaliaSubscription>()
    private val nonRenewingPurchases = ArrayList<CaltaliaNonRenewingPurchase>()

    fun start(context: Context, apiKey: String) {
        this.apiKey = apiKey
        products = emptyList()
        paywalls = emptyList()
        subscriptions.clear()
        nonRenewingPurchases.clear()
    }

    fun products(): List<ProductDetails>? = products

    fun rawPaywalls(): List<CaltaliaPaywall> = paywalls

    fun setListener(listener: CaltaliaListener) {
        this.listener = listener
    }

    fun hasPremiumAccess(): Boolean =
        subscriptions.any { it.isActive } || nonRenewingPurchases.any { it.isActive }

    fun purchase(activity: Activity, product: CaltaliaProduct, offerToken: String, callback: (CaltaliaPurchaseResult) -> Unit) =
        purchase(activity, product.productId, offerToken, callback)

    fun purchase(activity: Activity, productId: String, offerToken: String, callback: (CaltaliaPurchaseResult) -> Unit) {
        val offered = products.any { product ->
            product.productId == productId && product.subscriptionOfferDetails?.any { it.offerToken == offerToken } == true
        }
        if (!offered) {
            callback(CaltaliaPurchaseResult(null, CaltaliaError(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE, "$productId is not offered by the store")))
            return
        }
        val number = subscriptions.size + 1
        val purchase = Purchase(
            JSONObject()
                .put("orderId", "GPA.$productId.$number")
                .put("productId", productId)
                .put("purchaseToken", "$productId.$number.${System.currentTimeMillis()}")
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 1)
                .put("autoRenewing", true)
                .toString(),
            ""
        )
        subscriptions.add(CaltaliaSubscription(true))
        listener?.caltaliaSubscriptionsUpdated(subscriptions.toList())
        callback(CaltaliaPurchaseResult(purchase, null))
    }

    fun restorePurchases(callback: (List<CaltaliaSubscription>?, List<CaltaliaNonRenewingPurchase>?, CaltaliaError?) -> Unit) {
        callback(subscriptions.toList(), nonRenewingPurchases.toList(), null)
    }
}
