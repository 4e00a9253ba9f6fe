/*
 * Base class for purchase analysts. logEvent is final and passes only "purchase_completed" events
 * to the subclass's logPurchaseCompletedEvent, ignoring every other event name.
 */
package com.cyberex.singpets.analytics.purchase

import com.cyberex.singpets.analytics.IAnalyst

abstract class BasePurchaseAnalyst: IAnalyst {

    var testingEnabled = false

    abstract fun logPurchaseCompletedEvent(params: Map<String, String>)

    final override fun logEvent(event: String, params: Map<String, String>) {
        if ("purchase_completed" == event) {
            logPurchaseCompletedEvent(params)
            // Printing happens after the subclass call, and only when testing is on.
            if (testingEnabled) {
                System.out.println("log purchase event: " +
                        "with name $event, and params $params")
            }
        }
    }

}
