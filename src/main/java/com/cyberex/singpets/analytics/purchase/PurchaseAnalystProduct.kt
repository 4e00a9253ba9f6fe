/*
 * Holds the product details for a purchase event; isTrial and isLifetime are always false here.
 */
package com.cyberex.singpets.analytics.purchase

class PurchaseAnalystProduct(
        val sku: String,
        val orderId: String,
        val price: String
) {
    val isTrial: Boolean = false
    val isLifetime: Boolean = false
}
