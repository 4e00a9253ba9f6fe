@file:JvmName("FacebookPurchaseAnalystKt")

package com.cyberex.singpets.analytics.purchase.facebook

import java.math.BigDecimal
import java.util.Currency

/**
 * Zero price and fixed USD currency passed to logPurchase for trial purchases.
 */
@JvmField
val PRICE_EMPTY: BigDecimal = BigDecimal.ZERO
@JvmField
val CURRENCY_EMPTY: Currency = Currency.getInstance("USD")
