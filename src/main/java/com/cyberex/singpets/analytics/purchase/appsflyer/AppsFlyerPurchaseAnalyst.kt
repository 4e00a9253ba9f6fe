/*
 * Maps a purchase_completed params map onto AppsFlyer event names and keys, then sends the result
 * through the wrapped AppsFlyerAnalyst.
 */
package com.cyberex.singpets.analytics.purchase.appsflyer

import com.cyberex.singpets.analytics.appsflyer.AppsFlyerAnalyst
import com.cyberex.singpets.analytics.purchase.BasePurchaseAnalyst

class AppsFlyerPurchaseAnalyst(
        private val analyst: AppsFlyerAnalyst
): BasePurchaseAnalyst() {

    override fun logPurchaseCompletedEvent(params: Map<String, String>) {

        // Trial is checked first, so a product with both trial and lifetime set to "1" is logged
        // as g_sub_trial.
        val eventName = when {
            (params["trial"] == "1") -> "g_sub_trial"
            (params["lifetime"] == "1") -> "g_lifetime"
            else -> "g_sub_wo_trial"
        }

        // Missing keys become empty strings; an empty af_price later turns into 0f in
        // AppsFlyerAnalyst.
        val eventParams = mapOf(
                "af_content_id" to (params["current_product_id"] ?: ""),
                "order_id" to (params["order_id"] ?: ""),
                "af_price" to (params["price"] ?: "")
        )

        analyst.logEvent(
                eventName,
                eventParams
        )
    }

    /**
     * Testing is also switched on in the wrapped analyst.
     */
    override fun enableTesting() {
        testingEnabled = true
        analyst.testingEnabled = testingEnabled
    }

}
