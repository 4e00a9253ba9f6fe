/*
 * Hides the static pet picture when run. PlayerFragment posts it to the UI thread from
 * onLoadedRender, and any classId other than 0 does nothing.
 */
package com.cyberex.singpets.ui.player

import android.view.View

/**
 * classId 0 hides the pet image.
 */
class HidePetImageRunnable(
    val target: Any,
    val classId: Int
) : Runnable {
    override fun run() {
        when (classId) {
            0 -> {
                val fragment = target as PlayerFragment
                fragment.binding.ivPetImage.visibility = View.GONE
            }
        }
    }
}
