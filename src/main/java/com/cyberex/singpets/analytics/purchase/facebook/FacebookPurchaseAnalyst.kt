/*
 * Forwards completed purchases to Facebook, but only those whose "trial" param is exactly "1".
 * Each such purchase is logged as a zero-amount USD purchase plus two named events, all carrying
 * the same params. Other purchases are dropped, and a warning is logged only after enableTesting
 * has set testingEnabled.
 */
package com.cyberex.singpets.analytics.purchase.facebook

import android.util.Log

import com.cyberex.singpets.analytics.facebook.FacebookAnalyst
import com.cyberex.singpets.analytics.facebook.toBundle
import com.cyberex.singpets.analytics.purchase.BasePurchaseAnalyst
import com.facebook.FacebookSdk
import java.math.BigDecimal
import java.util.Currency

class FacebookPurchaseAnalyst(
    @JvmField val analyst: FacebookAnalyst
) : BasePurchaseAnalyst() {
    override fun logPurchaseCompletedEvent(params: Map<String, String>) {

        // Only trial purchases are reported to Facebook
        if (params["trial"] == "1") {
            // The purchase is reported with the top-level zero price and USD currency, and params
            // is converted to a Bundle.
            analyst.logger.logPurchase(
                PRICE_EMPTY,
                CURRENCY_EMPTY,
                params.toBundle())

            analyst.logEvent(eventName = "fb_mobile_add_to_cart",
                parameters = params)
            analyst.logEvent(eventName = "StartTrial",
                parameters = params)
        } else if (testingEnabled) {
            Log.w("FacebookPurchaseAnalyst",
                "Trying to log non trial purchase $params, skipping it")
        }
    }

    override fun enableTesting() {
        // Call this before any logPurchaseCompletedEvent call, so that skipped non-trial purchases
        // produce a warning.
        testingEnabled = true
        FacebookSdk.setIsDebugEnabled(true)
    }
}

@JvmField
val PRICE_EMPTY: BigDecimal = BigDecimal.ZERO
@JvmField
val CURRENCY_EMPTY: Currency = Currency.getInstance("USD")
