/*
 * Keeps Caltalia's paywall products and Play product details in two in-memory lists, starts
 * subscription purchases and restores through Caltalia, and caches subscription prices in
 * SharedPreferences. The init block seeds both lists from Caltalia and then registers a listener
 * that keeps extending them and keeps the premium flag current. subscribe() maps a
 * SubscriptionType to a product id, finds its details in the lists, and hands the first offer
 * token to Caltalia. On success it sets the premium flag, logs analytics with a price read back by
 * cachedPrice(), and emits on onProductPurchasedEvent. That price is the one updateSkuDetails()
 * stored for the id, or a fixed default if nothing has been stored yet.
 */
package com.cyberex.singpets.data.billing

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.ProductDetails
import com.caltalia.sdk.Caltalia
import com.caltalia.sdk.CaltaliaListener
import com.caltalia.sdk.domain.CaltaliaNonRenewingPurchase
import com.caltalia.sdk.domain.CaltaliaPaywall
import com.caltalia.sdk.domain.CaltaliaPlacement
import com.caltalia.sdk.domain.CaltaliaProduct
import com.caltalia.sdk.domain.CaltaliaSubscription
import com.caltalia.sdk.domain.CaltaliaUser
import com.caltalia.sdk.managers.priceCurrencyCode
import com.cyberex.singpets.R
import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.analytics.purchase.IPurchaseAnalyst
import com.cyberex.singpets.analytics.purchase.PurchaseAnalystProduct
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Wraps Caltalia for purchasing, restoring and caching subscription prices into SharedPreferences
 * under the "SingPets:Subscription.*" keys.
 */
class SingPetsBilling(
    context: Context,
    val analyst: IPurchaseAnalyst,
    val sharedPrefs: SharedPreferencesManager
) {
    /**
     * Channel() with no capacity is a rendezvous channel, so trySend succeeds only while a
     * collector is suspended waiting for a value. If nothing is collecting at that moment, the
     * event is silently dropped.
     */
    val _onProductPurchased = Channel<Unit>()
    /**
     * receiveAsFlow fans out, so each sent Unit reaches only one of several collectors, not all of
     * them.
     */
    val onProductPurchasedEvent = _onProductPurchased.receiveAsFlow()

    /**
     * Sent once for each product in updateSkuDetails that gets past the offer and phase checks, so
     * a load of three valid products sends three times.
     */
    val _onBillingInitialized = Channel<Unit>()
    val onBillingInitializedEvent = _onBillingInitialized.receiveAsFlow()
    /**
     * Companion.javaClass is the companion object's class, so its simple name, and hence this log
     * tag, is "Companion".
     */
    val TAG = Companion.javaClass.simpleName

    /**
     * Both lists are only ever appended to and never cleared. A product that is loaded twice
     * appears twice, and the lookups in subscribe() return the earliest entry.
     */
    var caltaliaProducts = ArrayList<CaltaliaProduct>()
    var productDetailes = ArrayList<ProductDetails>()

    /**
     * Seeds both lists from data Caltalia already holds, so subscribe() can find products loaded
     * before this instance existed. Later loads arrive through the listener.
     */
    init {
        val caltaliaListener = object : CaltaliaListener {
            override fun caltaliaDidChangeUserID(userId: String) {
            }

            // Re-reads premium access from Caltalia rather than inspecting the list, so the stored
            // flag follows the same rule as isSubscribedToPremium().
            override fun caltaliaSubscriptionsUpdated(subscriptions: List<CaltaliaSubscription>) {
                sharedPrefs.setPremiumUser(isSubscribedToPremium())
            }

            override fun placementsDidFullyLoad(placements: List<CaltaliaPlacement>) {
            }

            override fun paywallsDidFullyLoad(paywalls: List<CaltaliaPaywall>) {
                // Appends every product of every paywall to caltaliaProducts.
                updatePaywalls(paywalls)
            }

            override fun userDidLoad(user: CaltaliaUser) {

            }

            override fun caltaliaFetchProductDetails(details: List<ProductDetails>) {
                // Appends the details and refreshes the cached prices, as in the seeding step
                // below.
                updateSkuDetails(details)
            }

            override fun caltaliaNonRenewingPurchasesUpdated(purchases: List<CaltaliaNonRenewingPurchase>) {
                // Non-renewing purchases feed the same flag through the same Caltalia check.
                sharedPrefs.setPremiumUser(isSubscribedToPremium())
            }
        }

        // products() may be null; updateSkuDetails would ignore null anyway.
        Caltalia.products()?.let { 
            updateSkuDetails(it)
        }

        Caltalia.rawPaywalls().let { 
            updatePaywalls(it)
        }

        // Registered after seeding, so later callbacks add to lists that already hold the seeded
        // data.
        Caltalia.setListener(caltaliaListener)
    }

    /**
     * Purchases the product for subType. Missing product details or offer token end the call with
     * a toast before Caltalia is reached. fromAction is only used to label analytics events.
     */
    fun subscribe(activity: FragmentActivity, fromAction: String, subType: SubscriptionType) {      

        // Any SubscriptionType not listed here falls back to the base yearly id.
        val productId = when(subType) {
            SubscriptionType.quarer_with_introductory_offer -> "cyberex_singpets_quarter_intro"
            SubscriptionType.quarer_with_free_trial -> "cyberex_singpets_quarter"
            SubscriptionType.year_with_free_trial2 -> "cyberex_singpets_year_subscription_2"
            SubscriptionType.year3 -> "cyberex_singpets_year_subscription_3"
            SubscriptionType.week_with_free_trial -> "cyberex_singpets_week_subscription"
            SubscriptionType.week_pro -> "cyberex_singpets_week_pro_subscription"
            SubscriptionType.month_with_introductory_offer -> "cyberex_singpets_monthly_intro"
            else -> "cyberex_singpets_year_subscription"
        }
        
        // Looks the id up among paywall products first; this decides which Caltalia.purchase
        // overload runs below.
        var caltaliaProduct: CaltaliaProduct? = caltaliaProducts.firstOrNull { it.productId == productId }
        // Details taken directly from Caltalia's product load. When present, they take priority
        // over the paywall product's own details.
        var productDetail = productDetailes.find { it.productId == productId }

        if (productDetail == null) productDetail = caltaliaProduct?.productDetails

        // No details from either source means nothing can be bought. The call returns after
        // logging, with no event emitted.
        if (productDetail == null) {
            FirebaseAnalyst.logEvent("billing_critical_purchase_productDetails", "id", productId);
            Toast.makeText(activity, "Billing not available", Toast.LENGTH_SHORT).show()
            FirebaseCrashlytics.getInstance().recordException(Exception("billing_critical_purchase_productDetails" + productId.toString()))
            return
        } else {
            // Uses only the first offer's token; a null or empty offer list gives null here.
            val offerIdToken = productDetail.subscriptionOfferDetails?.takeIf{ it.isNotEmpty() }?.get(0)?.offerToken

            if (offerIdToken == null)
            {
                FirebaseAnalyst.logEvent("billing_critical_purchase_subscriptionOfferDetails", "id", productId);
                Toast.makeText(activity, "Billing not available", Toast.LENGTH_SHORT).show()
                FirebaseCrashlytics.getInstance().recordException(Exception("billing_critical_purchase_subscriptionOfferDetails" + productId.toString()))
                return
            }

            // A product that came from a paywall is purchased as an CaltaliaProduct. Otherwise the
            // raw product id is passed to Caltalia.
            if(caltaliaProduct != null)
            {
                // The callback is the only place the purchase outcome is handled; subscribe()
                // itself returns right after starting it.
                Caltalia.purchase(activity, caltaliaProduct, offerIdToken) { purchaseResult ->            
                    if (purchaseResult.error != null) {
                        // The failure path only logs. It leaves the premium flag alone and emits
                        // no event.
                        purchaseResult.error?.let {
                            Log.e(TAG, "onBillingError. Code=" + purchaseResult.error?.errorCode)

                            FirebaseAnalyst.logEvent("billing_purchase_failed")
                            FirebaseAnalyst.logEvent("billing_purchase_failed_$fromAction")
                            FirebaseAnalyst.logEvent("billing_purchase_failed_code", "code", it.errorCode.toString())
                            FirebaseAnalyst.logEvent("billing_purchase_failed_place", "place", fromAction)
                        }
                    } else {
                        // Set before the analytics below, so the flag stays true even if building
                        // the analytics product throws.
                        sharedPrefs.setPremiumUser(true)
                        
                        var orderId = purchaseResult.purchase?.orderId
                        var token = purchaseResult.purchase?.purchaseToken

                        FirebaseAnalyst.logEvent("billing_purchase_completed")
                        FirebaseAnalyst.logEvent("billing_purchase_completed_$fromAction")
                        FirebaseAnalyst.logEvent("billing_purchase_completed_SubID", "SubId", productId)                  
                        FirebaseAnalyst.logEvent("billing_purchase_completed_place", "place", fromAction)


                        
                        // Assumes a successful result carries a purchase with an order id. A null
                        // purchase or orderId makes the !! throw.
                        var product = purchaseResult.purchase?.let { purchase ->
                            PurchaseAnalystProduct(
                                sku = productId,
                                orderId = purchase.orderId!!,
                                price = cachedPrice(productId)
                            )
                        }

                        // Third argument is passed as null for every purchase from this class.
                        analyst.logPurchase(product!!, fromAction, null)

                        // Collectors of onProductPurchasedEvent react here; restore() sends on the
                        // same channel.
                        _onProductPurchased.trySend(Unit)
                    }            
                }
            }
            else
            {
                // Same success and failure handling as the CaltaliaProduct branch above. Keep the
                // two in step.
                Caltalia.purchase(activity, productId, offerIdToken) { purchaseResult ->            
                    if (purchaseResult.error != null) {
                        purchaseResult.error?.let {
                            Log.e(TAG, "onBillingError. Code=" + purchaseResult.error?.errorCode)

                            FirebaseAnalyst.logEvent("billing_purchase_failed")
                            FirebaseAnalyst.logEvent("billing_purchase_failed_$fromAction")
                            FirebaseAnalyst.logEvent("billing_purchase_failed_code", "code", it.errorCode.toString())
                            FirebaseAnalyst.logEvent("billing_purchase_failed_place", "place", fromAction)
                        }
                    } else {
                        sharedPrefs.setPremiumUser(true)
                        
                        var orderId = purchaseResult.purchase?.orderId
                        var token = purchaseResult.purchase?.purchaseToken

                        FirebaseAnalyst.logEvent("billing_purchase_completed")
                        FirebaseAnalyst.logEvent("billing_purchase_completed_$fromAction")
                        FirebaseAnalyst.logEvent("billing_purchase_completed_SubID", "SubId", productId)                  
                        FirebaseAnalyst.logEvent("billing_purchase_completed_place", "place", fromAction)


                        
                        // Same null and orderId assumption as the first branch; a missing purchase
                        // makes the !! on logPurchase throw.
                        var product = purchaseResult.purchase?.let { purchase ->
                            PurchaseAnalystProduct(
                                sku = productId,
                                orderId = purchase.orderId!!,
                                price = cachedPrice(productId)
                            )
                        }

                        analyst.logPurchase(product!!, fromAction, null)

                        // Dropped if no collector is waiting, as with the first branch.
                        _onProductPurchased.trySend(Unit)
                    }            
                }
            }
            
        }
    }

    /**
     * The price string updateSkuDetails cached for productId, with a hard-coded default until that
     * has run. Unlisted ids get "".
     */
    private fun cachedPrice(productId: String): String {
        // Each key matches the Price key written in updateSkuDetails for that id. For example,
        // "cyberex_singpets_week_subscription" gives "$3.99" until a load stores that product's
        // formattedPrice. The elvis covers a key that holds a null string.
        return when (productId) {
            "cyberex_singpets_year_subscription" -> sharedPrefs.mPrefs.getString("SingPets:Subscription.YearSubscriptionWithTrialPrice", "\$39.99") ?: "\$39.99"
            "cyberex_singpets_week_subscription" -> sharedPrefs.mPrefs.getString("SingPets:Subscription.WeekSubscriptionWithTrialPrice", "\$3.99") ?: "\$3.99"
            "cyberex_singpets_week_pro_subscription" -> sharedPrefs.mPrefs.getString("SingPets:Subscription.WeekProSubscriptionPrice", "\$4.99") ?: "\$4.99"
            "cyberex_singpets_quarter" -> sharedPrefs.mPrefs.getString("SingPets:Subscription.QuarterSubscriptionWithTrialPrice", "\$29.99") ?: "\$29.99"
            "cyberex_singpets_quarter_intro" -> sharedPrefs.mPrefs.getString("SingPets:Subscription.QuarterSubscriptionWithIntroOfferPrice", "\$29.99") ?: "\$29.99"
            "cyberex_singpets_monthly_intro" -> sharedPrefs.mPrefs.getString("SingPets:Subscription.MonthSubscriptionWithIntroOfferPrice", "\$19.99") ?: "\$19.99"
            "cyberex_singpets_year_subscription_2" -> sharedPrefs.mPrefs.getString("SingPets:Subscription.YearSubscriptionWithTrialPrice2", "\$29.99") ?: "\$29.99"
            "cyberex_singpets_year_subscription_3" -> sharedPrefs.mPrefs.getString("SingPets:Subscription.YearSubscriptionPrice3", "\$29.99") ?: "\$29.99"
            else -> ""
        }
    }

    /**
     * Appends without checking for duplicates. A paywall whose products is null throws at the !!,
     * and any paywalls earlier in the list stay added.
     */
    fun updatePaywalls(paywalls: List<CaltaliaPaywall>) {
        paywalls.forEach {
            caltaliaProducts.addAll(it.products!!)
        }
    }

    /**
     * Stores details for later lookup by subscribe() and caches each product's price strings and
     * JSON details. It emits one onBillingInitialized event for each product that has an offer
     * with at least one pricing phase.
     */
    fun updateSkuDetails(details: List<ProductDetails>?)
    {
        // Null input leaves the lists, prefs and events untouched.
        if(details == null) return

        // Added before any check, so a product with no offers can still be found by subscribe();
        // it is stopped there at the offer-token check.
        productDetailes.addAll(details)

        details.forEach{
            // Throws for a product with null offer details, which aborts the remaining items. All
            // of them are already in productDetailes.
            val offerDetails = it.subscriptionOfferDetails!!
            
            if (offerDetails.isEmpty()) {
                FirebaseAnalyst.logEvent("billing_critical_no_offers");
                FirebaseAnalyst.logEvent("billing_critical_no_offers", "id", it.productId);
                FirebaseCrashlytics.getInstance().recordException(Exception("billing_critical_no_offers" +  it + ".productId"))
                return@forEach
            }

            if (offerDetails.first().pricingPhases.pricingPhaseList.isEmpty()) {
                FirebaseAnalyst.logEvent("billing_critical_no_phase");
                FirebaseAnalyst.logEvent("billing_critical_no_phase", "id", it.productId);
                FirebaseCrashlytics.getInstance().recordException(Exception("billing_critical_no_phase" +  it + ".productId"))
                return@forEach
            }
            
            // Starts from the first pricing phase of the first offer only; other offers are
            // ignored.
            var formattedPrice = offerDetails.first().pricingPhases.pricingPhaseList.first().formattedPrice
            var minprice = offerDetails.first().pricingPhases.pricingPhaseList.first().priceAmountMicros

            var finalFormattedPrice = ""
            var finalMinPrice = 0L


            // With a single phase, the second-phase values stay "" and 0.
            if(offerDetails.first().pricingPhases.pricingPhaseList.size > 1)
            {
                finalFormattedPrice = offerDetails.first().pricingPhases.pricingPhaseList.get(1).formattedPrice
                finalMinPrice = offerDetails.first().pricingPhases.pricingPhaseList.get(1).priceAmountMicros
            }

            // Keep the higher-priced phase as the main price
            if(minprice < finalMinPrice)
            {
                var price = formattedPrice
                formattedPrice = finalFormattedPrice
                finalFormattedPrice = price
            }
            else
            {
                finalMinPrice = minprice
            }

            // priceCurrencyCode() is asserted non-null; a null there throws and aborts the rest of
            // the loop.
            var subscriptionDetails = SubscriptionDetails(
                it.productId,
                it.priceCurrencyCode()!!,
                formattedPrice,
                finalMinPrice,
                finalFormattedPrice
            )
            
            // Each known id stores its details as JSON plus its main price string; the Price keys
            // are what cachedPrice() reads.
            when(it.productId) {
                "cyberex_singpets_year_subscription" -> {
                    
                    sharedPrefs.mPrefs.edit().putString(
                        "SingPets:Subscription.YearSubscriptionWithTrialDetails",
                        sharedPrefs.gson.toJson(subscriptionDetails)
                        ).apply()

                    sharedPrefs.mPrefs.edit().putString(
                        "SingPets:Subscription.YearSubscriptionWithTrialPrice",
                        formattedPrice
                        ).apply()
                }
                "cyberex_singpets_year_subscription_2" -> {
                    
                    sharedPrefs.mPrefs.edit().putString(
                        "SingPets:Subscription.YearSubscriptionWithTrialDetails2",
                        sharedPrefs.gson.toJson(subscriptionDetails)
                        ).apply()

                    sharedPrefs.mPrefs.edit().putString(
                        "SingPets:Subscription.YearSubscriptionWithTrialPrice2",
                        formattedPrice
                        ).apply()
                }
                "cyberex_singpets_year_subscription_3" -> {
                    
                    sharedPrefs.mPrefs.edit().putString(
                        "SingPets:Subscription.YearSubscriptionDetails3",
                        sharedPrefs.gson.toJson(subscriptionDetails)
                        ).apply()

                    sharedPrefs.mPrefs.edit().putString(
                        "SingPets:Subscription.YearSubscriptionPrice3",
                        formattedPrice
                        ).apply()
                }
                "cyberex_singpets_week_pro_subscription" -> {

                    sharedPrefs.mPrefs.edit().putString(
                        "SingPets:Subscription.WeekProSubscriptionDetails",
                        sharedPrefs.gson.toJson(subscriptionDetails)
                        ).apply()
                    
                    sharedPrefs.mPrefs.edit().putString(
                        "SingPets:Subscription.WeekProSubscriptionPrice",
                        formattedPrice
                        ).apply()
                }
                "cyberex_singpets_week_subscription" -> {

                    sharedPrefs.mPrefs.edit().putString(
                        "SingPets:Subscription.WeekSubscriptionWithTrialDetails",
                        sharedPrefs.gson.toJson(subscriptionDetails)
                        ).apply()
                    
                    sharedPrefs.mPrefs.edit().putString(
                        "SingPets:Subscription.WeekSubscriptionWithTrialPrice",
                        formattedPrice
                        ).apply()
                }
                "cyberex_singpets_quarter_intro" -> {

                    sharedPrefs.mPrefs.edit().putString(
                        "SingPets:Subscription.QuarterSubscriptionWithIntroOfferDetails",
                        sharedPrefs.gson.toJson(subscriptionDetails)
                        ).apply()
                    
                    sharedPrefs.mPrefs.edit().putString(
                        "SingPets:Subscription.QuarterSubscriptionWithIntroOfferPrice",
                        formattedPrice
                        ).apply()

                    // Written only when a second phase existed. Otherwise any InnerPrice stored by
                    // an earlier load is left as it was.
                    if(finalFormattedPrice != ""){
                        sharedPrefs.mPrefs.edit().putString(
                            "SingPets:Subscription.QuarterSubscriptionWithIntroOfferInnerPrice",
                            finalFormattedPrice
                            ).apply()
                    }
                }
                "cyberex_singpets_monthly_intro" -> {

                    sharedPrefs.mPrefs.edit().putString(
                        "SingPets:Subscription.MonthSubscriptionWithIntroOfferDetails",
                        sharedPrefs.gson.toJson(subscriptionDetails)
                        ).apply()
                    
                    sharedPrefs.mPrefs.edit().putString(
                        "SingPets:Subscription.MonthSubscriptionWithIntroOfferPrice",
                        formattedPrice
                        ).apply()

                    // Same rule as the quarterly intro inner price.
                    if(finalFormattedPrice != ""){
                        sharedPrefs.mPrefs.edit().putString(
                            "SingPets:Subscription.MonthSubscriptionWithIntroOfferInnerPrice",
                            finalFormattedPrice
                            ).apply()
                    }
                }
                "cyberex_singpets_quarter" -> {

                    sharedPrefs.mPrefs.edit().putString(
                        "SingPets:Subscription.QuarterSubscriptionWithTrialDetails",
                        sharedPrefs.gson.toJson(subscriptionDetails)
                        ).apply()
                    
                    sharedPrefs.mPrefs.edit().putString(
                        "SingPets:Subscription.QuarterSubscriptionWithTrialPrice",
                        formattedPrice
                        ).apply()
                }
                else -> {
                    // Unknown ids are reported but cache nothing. The event below is still sent
                    // for them.
                    FirebaseCrashlytics.getInstance().recordException(Exception("Unknown_subscription." + "Type=" + it.productId))
                }
            } 

            // Sits inside forEach, after the when, so it fires per product rather than once per
            // load.
            _onBillingInitialized.trySend(Unit)
        }
    }

    /**
     * Same check the listener uses to write the premium flag, so the flag and this result agree
     * after each Caltalia update.
     */
    fun isSubscribedToPremium() = Caltalia.hasPremiumAccess()

    /**
     * Asks Caltalia to restore purchases and reports the outcome by toast. If anything active is
     * found, it sets the premium flag and emits the purchase event.
     */
    fun restore(activity: Activity, fromAction: String)
    {        
        Caltalia.restorePurchases { subscriptions, purchases, error ->
            if (error != null)
            {
                // On error, the Caltalia error message is shown to the user as is.
                Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show()
                error.let {
                    Log.e(TAG, "onBillingError. Code=" + error.errorCode)

                    FirebaseAnalyst.logEvent("billing_restore_failed")
                    FirebaseAnalyst.logEvent("billing_restore_failed_$fromAction")
                    FirebaseAnalyst.logEvent("billing_restore_failed_code", "code", it.errorCode.toString())
                    FirebaseAnalyst.logEvent("billing_restore_failed_place", "place", fromAction)
                }

            }else{
                // True if at least one restored subscription is active; a null list counts as
                // none.
                var haveActiveSubscription = false
            
                subscriptions?.let{
                    for(it in subscriptions)
                    {
                        if(it.isActive)
                        {
                            haveActiveSubscription = true
                        }
                    }
                } 

                // Active non-renewing purchases also count as premium.
                var haveActiveNotSubscription = false

                purchases?.forEach{
                    if(it.isActive)
                    {
                        haveActiveNotSubscription = true
                    }
                }

                // When nothing is active, only a toast is shown. The premium flag is not set to
                // false here.
                if(haveActiveNotSubscription || haveActiveSubscription)
                {
                    sharedPrefs.setPremiumUser(true)
                    Toast.makeText(activity, R.string.success, Toast.LENGTH_SHORT).show()

                    // Shares the purchase channel, so collectors cannot tell a restore from a new
                    // purchase.
                    _onProductPurchased.trySend(Unit)
                }
                else Toast.makeText(activity, R.string.no_active_subscriptions, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Empty companion; its class supplies the TAG value above.
     */
    companion object

}
