/*
 * Gson-mapped price details for one subscription product; SerializedName pins each JSON key, so
 * renaming a property leaves the format unchanged, and only priceAmount is readable outside.
 */
package com.cyberex.singpets.data.billing

import com.google.gson.annotations.SerializedName

class SubscriptionDetails(
    @SerializedName("productId")
    private var productId: String,
    @SerializedName("currency")
    private var currency: String,
    @SerializedName("priceValue")
    private var priceValue: String,
    @SerializedName("priceAmount")
    val priceAmount: Long,
    @SerializedName("priceIntroValue")
    private var priceIntroValue: String?
)
