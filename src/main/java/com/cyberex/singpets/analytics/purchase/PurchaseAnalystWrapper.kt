/*
 * Wraps another IAnalyst so that purchases are reported only through logPurchase. logPurchase
 * builds a PurchaseEvent and forwards its params as "purchase_completed". logEvent rejects that
 * event name and passes every other event, along with enableTesting, straight to the wrapped
 * analyst.
 */
package com.cyberex.singpets.analytics.purchase

import android.content.Context
import com.cyberex.singpets.analytics.IAnalyst

class PurchaseAnalystWrapper(
        context: Context,
        private val wrapped: IAnalyst
): IPurchaseAnalyst {

    override fun logPurchase(
            product: PurchaseAnalystProduct,
            source: String,
            extraParams: Map<String, String>?
    ) {
        PurchaseEvent(product, source, extraParams).let { purchaseEvent ->
            wrapped.logEvent(
                    "purchase_completed",
                    purchaseEvent.params
            )
        }
    }

    override fun logEvent(event: String, params: Map<String, String>) {
        // Throwing here ensures "purchase_completed" reaches the wrapped analyst only with the
        // parameter layout that PurchaseEvent builds.
        if (event == "purchase_completed") {
            throw IllegalStateException("You are logging purchase_completed events " +
                    "manually. Use IPurchaseAnalyst.logPurchase() instead")
        }
        wrapped.logEvent(event, params)
    }

    override fun enableTesting() {
        wrapped.enableTesting()
    }
}
