/*
 * Passes every received broadcast intent to the callback supplied at construction and ignores the
 * context, so that callback does all the handling.
 */
package com.cyberex.singpets.broadcastReceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadsBroadcastReceiver(
    @JvmField val onReceiveCallback: (Intent) -> Unit
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        onReceiveCallback(intent)
    }
}
