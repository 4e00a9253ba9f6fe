/*
 * Sends analytics to Yandex AppMetrica. Construction activates the SDK with the given API key and
 * turns on automatic activity tracking. The config builder is kept so that enableTesting can
 * activate the SDK again.
 */
package com.cyberex.singpets.analytics.appmetrica

import android.app.Application
import com.cyberex.singpets.analytics.IAnalyst
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import java.lang.ref.WeakReference

class AppMetricaAnalyst(application: Application, apiKey: String) : IAnalyst {

    /**
     * Held weakly so this analyst does not keep the Application alive; enableTesting skips
     * reactivation if it has been collected.
     */
    private val contextRef: WeakReference<Application>
    private val configBuilder: YandexMetricaConfig.Builder

    init {
        contextRef = WeakReference(application)
        configBuilder = YandexMetricaConfig.newConfigBuilder(apiKey)
        YandexMetrica.activate(application, configBuilder.build())
        YandexMetrica.enableActivityAutoTracking(application)
    }

    override fun enableTesting() {
        val context = contextRef.get()
        if (context != null) {
            YandexMetrica.activate(context, configBuilder.build())
        }
    }

    override fun logEvent(event: String, params: Map<String, String>) {
        YandexMetrica.reportEvent(event, params)
    }
}
