// Stand-in for the Caltalia paywall SDK's domain types (only the members the app reads).
package com.caltalia.sdk.domain

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

class CaltaliaProduct(val productId: String, val productDetails: ProductDetails?)

class CaltaliaPaywall(val products: List<CaltaliaProduct>?)

class CaltaliaPlacement

class CaltaliaUser

class CaltaliaSubscription(val isActive: Boolean)

class CaltaliaNonRenewingPurchase(val isActive: Boolean)

class CaltaliaError(val errorCode: Int, val message: String?)

class CaltaliaPurchaseResult(val purchase: Purchase?, val error: CaltaliaError?)
