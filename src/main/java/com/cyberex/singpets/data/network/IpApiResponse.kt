/*
 * Holds the location fields decoded from the getLocation response of ApiInterface.
 */
package com.cyberex.singpets.data.network

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a response missing any key still decodes: coordinates fall back to
 * 0.0 and the rest to null.
 */
@Serializable
data class IpApiResponse(
    val city: String? = null,
    val country: String? = null,
    val countryCode: String? = null,
    val isp: String? = null,
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val org: String? = null,
    val query: String? = null,
    val region: String? = null,
    val regionName: String? = null,
    val status: String? = null,
    val timezone: String? = null,
    val zip: String? = null,
)
