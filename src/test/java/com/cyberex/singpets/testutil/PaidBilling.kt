package com.cyberex.singpets.testutil

import com.android.billingclient.api.ProductDetails
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.CaltaliaListener
import com.caltalia.sdk.domain.CaltaliaSubscription
import org.json.JSONArray
import org.json.JSONObject

/**
 * Test code only: puts the paywall SDK stand-in (stubs/com/caltalia) into a paying state by
 * reflection on its private fields. Call it after the App has started (App.onCreate resets the
 * stand-in through Caltalia.start).
 */
object PaidBilling {
    /** Plan product ids and their prices in micros (USD). */
    val prices = mapOf(
        "cyberex_singpets_week_pro_subscription" to 4_990_000L,
        "cyberex_singpets_year_subscription_3" to 29_990_000L,
        "cyberex_singpets_week_subscription" to 3_990_000L,
        "cyberex_singpets_year_subscription_2" to 29_990_000L
    )

    /** The store offers the plans: their prices reach the app's listener and a purchase goes through. */
    fun offerPlans(plans: Map<String, Long> = prices) {
        val products = plans.map { (id, micros) -> productDetails(id, micros) }
        field("products").set(null, products)
        listener()?.caltaliaFetchProductDetails(products)
    }

    /** The store offers the plans and the user already owns an active subscription. */
    fun setPaid() {
        offerPlans()
        @Suppress("UNCHECKED_CAST")
        val subscriptions = field("subscriptions").get(null) as ArrayList<CaltaliaSubscription>
        subscriptions.add(CaltaliaSubscription(true))
        listener()?.caltaliaSubscriptionsUpdated(subscriptions.toList())
    }

    fun productDetails(productId: String, micros: Long): ProductDetails {
        val phase = JSONObject()
            .put("priceAmountMicros", micros)
            .put("priceCurrencyCode", "USD")
            .put("formattedPrice", "$%.2f".format(java.util.Locale.US, micros / 1_000_000.0))
            .put("billingPeriod", "P1W")
            .put("recurrenceMode", 1)
            .put("billingCycleCount", 0)
        val offer = JSONObject()
            .put("basePlanId", "base")
            .put("offerIdToken", "$productId-offer")
            .put("pricingPhases", JSONArray().put(phase))
        val json = JSONObject()
            .put("productId", productId)
            .put("type", "subs")
            .put("title", productId)
            .put("name", productId)
            .put("subscriptionOfferDetails", JSONArray().put(offer))
        val constructor = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        constructor.isAccessible = true
        return constructor.newInstance(json.toString())
    }

    private fun field(name: String) =
        Caltalia::class.java.getDeclaredField(name).apply { isAccessible = true }

    private fun listener() = field("listener").get(null) as CaltaliaListener?
}
