package com.cyberex.singpets.analytics.facebook

import android.app.Application
import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

/**
 * Starts the Facebook SDK for the given app id and sends app events through its logger.
 */
class FacebookAnalyst(application: Application, appId: String) {

    val logger: AppEventsLogger

    init {
        FacebookSdk.setApplicationId(appId)
        FacebookSdk.sdkInitialize(application)
        logger = AppEventsLogger.newLogger(application, appId)
    }

    fun logEvent(eventName: String, parameters: Map<String, String>) {
        logger.logEvent(eventName, parameters.toBundle())
    }
}

fun Map<String, String>.toBundle(): Bundle = Bundle().apply {
    for ((key, value) in this@toBundle) {
        putString(key, value)
    }
}
