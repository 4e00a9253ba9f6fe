/*
 * Contract for purchase-aware analysts: purchases go through logPurchase with a product, its
 * source and optional extra parameters.
 */
package com.cyberex.singpets.analytics.purchase

import com.cyberex.singpets.analytics.IAnalyst

interface IPurchaseAnalyst: IAnalyst {
    fun logPurchase(
            product: PurchaseAnalystProduct,
            source: String,
            extraParams: Map<String, String>?
    )
}
