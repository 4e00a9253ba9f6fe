package com.cyberex.singpets.ui.player

import android.media.MediaScannerConnection
import android.net.Uri

import java.util.Objects

/**
 * Stateless singleton, so one instance can be passed to every scan request.
 */
object ScanCompletedListener : MediaScannerConnection.OnScanCompletedListener {

    override fun onScanCompleted(path: String?, uri: Uri?) {
        // The scan result is not used any further.
        Objects.toString(uri)
    }
}
