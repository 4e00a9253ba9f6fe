/*
 * Implements the AppsFlyer conversion listener with every callback a no-op, so attribution data
 * and failure messages are received and dropped.
 */
package com.cyberex.singpets.analytics.appsflyer

import com.appsflyer.AppsFlyerConversionListener

class SimpleConversionListener : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(conversionData: Map<String?, Any?>?) = Unit
    override fun onConversionDataFail(errorMessage: String?) = Unit
    override fun onAppOpenAttribution(conversionData: Map<String?, String?>?) = Unit
    override fun onAttributionFailure(errorMessage: String?) = Unit
}
