/*
 * Sends launch analytics through FirebaseAnalyst. It sends a first-open event while the
 * first-launch flag is still set, then a numbered session event based on a stored launch counter.
 */
package com.cyberex.singpets.analytics

import com.cyberex.singpets.SharedPreferencesManager

class FirebaseEventAnalyst(private val shared: SharedPreferencesManager) : IEventAnalyst{
    override fun startApp(){
        if (shared.isFirstLaunch) firstOpen()
        session()
    }

    override fun log(msg: String) {
        FirebaseAnalyst.logEvent(msg)
    }

    private fun session() {
        val maxSessionIndex = 10
        var index = shared.mPrefs.getInt("LAUNCH_INDEX_PREF", 0)
        // Limits the event index to 0..10. For example, a stored counter of 15 logs session10.
        index = when {
            index < 0 -> 0
            index > maxSessionIndex -> maxSessionIndex
            else -> index
        }
        FirebaseAnalyst.logEvent("session$index")
        // Re-reads the raw stored value rather than the limited one, so the counter keeps growing,
        // for example from 15 to 16.
        index = shared.mPrefs.getInt("LAUNCH_INDEX_PREF", 0) + 1
        shared.mPrefs.edit().putInt("LAUNCH_INDEX_PREF", index).apply()
    }

    private fun firstOpen() {
        FirebaseAnalyst.logEvent("first_open_android")
    }
}
