/*
 * Pops the player screen off the navigation back stack when its home button is tapped, after
 * logging the tap. The target is cast to PlayerFragment, so it must be one.
 */
package com.cyberex.singpets.ui.player

import android.view.View
import androidx.navigation.fragment.findNavController
import com.cyberex.singpets.analytics.FirebaseAnalyst

/**
 * classId 0 is the back button.
 */
class BackClickListener(
    val target: Any,
    val classId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any classId other than 0 matches no branch, and the click does nothing.
        when (classId) {
            0 -> {
                val fragment = target as PlayerFragment
                FirebaseAnalyst.logEvent("action_player_back")
                fragment.findNavController().popBackStack()
            }
        }
    }
}
