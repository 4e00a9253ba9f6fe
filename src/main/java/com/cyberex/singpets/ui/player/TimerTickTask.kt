/*
 * Timer task that posts the fragment's timer_UiTick to the UI thread; it is skipped when the
 * fragment has no activity.
 */
package com.cyberex.singpets.ui.player

import java.util.TimerTask

class TimerTickTask(
    private val fragment: PlayerFragment
) : TimerTask() {
    
    override fun run() {
        fragment.activity?.runOnUiThread(fragment.timer_UiTick)
    }
}
