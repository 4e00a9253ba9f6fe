/*
 * Static forwarder to Firebase Analytics. Events are sent only after the shared analytics instance
 * has been assigned, and are silently dropped while it is null.
 */
package com.cyberex.singpets.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyst {
    companion object {
        var analytics : FirebaseAnalytics? = null
        fun logEvent(name: String) {
            val params = Bundle()
            analytics?.let { it.logEvent(name, params) }
        }

        fun logEvent(nameEvent: String, key: String, value: String) {
            val params = Bundle()
            params.putString(key, value)
            analytics?.let { it.logEvent(nameEvent, params) }

        }
    }
}
