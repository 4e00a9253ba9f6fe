/*
 * Turns a product, its source and optional extra parameters into the flat string map sent with a
 * purchase_completed event.
 */
package com.cyberex.singpets.analytics.purchase

data class PurchaseEvent(
        val product: PurchaseAnalystProduct,
        val source: String,
        val extraParams: Map<String, String>?
) {
    /**
     * The map is built once, on first access. Booleans become "1" or "0", and extraParams are
     * added last, so a duplicate key such as "price" overrides the product's value.
     */
    val params: Map<String, String> by lazy {
        mutableMapOf<String, String>(
                PARAM_CURRENT_PRODUCT_ID to product.sku,
                PARAM_LIFETIME to (if (product.isLifetime) "1" else "0"),
                PARAM_TRIAL to (if (product.isTrial) "1" else "0"),
                PARAM_ORDER_ID to product.orderId,
                PARAM_PRICE to product.price,
                PARAM_SOURCE to source
        ).apply {
            // When extraParams is null, only the six base keys remain.
            extraParams?.let { putAll(extraParams) }
        }
    }

    /**
     * These key names must match the ones AppsFlyerPurchaseAnalyst reads back.
     */
    companion object {
        private const val PARAM_CURRENT_PRODUCT_ID = "current_product_id"
        private const val PARAM_LIFETIME = "lifetime"
        private const val PARAM_TRIAL = "trial"
        private const val PARAM_ORDER_ID = "order_id"
        private const val PARAM_PRICE = "price"
        private const val PARAM_SOURCE = "source"
    }

}
