/*
 * Sends analytics events to the AppsFlyer SDK. Construction configures the shared AppsFlyerLib
 * instance and starts it, then logEvent forwards each event with its af_price value turned into a
 * Float. The Application is held only weakly, so logging depends on it still being reachable.
 */
package com.cyberex.singpets.analytics.appsflyer

import android.app.Application
import com.cyberex.singpets.analytics.IAnalyst
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import java.lang.ref.WeakReference

class AppsFlyerAnalyst(
        application: Application,
        id: String,
        conversionListener: AppsFlyerConversionListener
): IAnalyst {

    private val instance = AppsFlyerLib.getInstance()

    private val contextRef = WeakReference(application)

    init {
        // Runs on construction, so the SDK is configured, initialised with the conversion listener
        // and started before any logEvent call.
        instance.setMinTimeBetweenSessions(0)
        instance.init(id, conversionListener, application)
        instance.start(application, id)
    }

    var testingEnabled: Boolean = false

    override fun logEvent(event: String, params: Map<String, String>) {
        // When the weak reference has been cleared, the event is dropped without being sent.
        contextRef.get()?.let { context ->
            val paramsMap = params.toMutableMap()
            // af_price is sent as a number, 0 when missing or not parseable
            val price: Float = paramsMap.remove("af_price")
                    ?.toFloatOrNull() ?: 0f

            val priceParam = mapOf(
                    "af_price" to price
            )

            // Map addition puts af_price back as a Float, so "4.99" is sent as 4.99f.
            val allParams = paramsMap + priceParam

            instance.logEvent(
                    context,
                    event,
                    allParams
            )
        }
        if (testingEnabled) {
            params.toString()
        }
    }

    override fun enableTesting() {
        testingEnabled = true
    }
}
