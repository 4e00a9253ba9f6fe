/*
 * Formats a millisecond duration as minutes and seconds, and null or negative input yields the
 * unknown-duration text.
 */
package com.cyberex.singpets.extensions

import android.content.Context
import com.cyberex.singpets.R
import kotlin.math.floor

fun timestampToMSS(context: Context, timestamp: Long?): String {
    return if (timestamp != null && timestamp >= 0) {
        // For example, 125999 ms floors to 125 s, which gives 2 minutes and 5 seconds.
        val totalSeconds = floor(timestamp / 1000.0).toInt()
        val minutes = totalSeconds / 60
        val seconds = totalSeconds - minutes * 60
        context.getString(R.string.duration_format).format(minutes, seconds)
    } else {
        context.getString(R.string.duration_unknown)
    }
}
