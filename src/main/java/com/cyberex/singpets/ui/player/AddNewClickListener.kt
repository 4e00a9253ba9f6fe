/*
 * Handles the player screen's add-new button. Each click logs one analytics event and then
 * navigates by a fixed action with no arguments.
 */
package com.cyberex.singpets.ui.player

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.cyberex.singpets.R
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.extensions.navigateSafe

class AddNewClickListener(
    val fragment: PlayerFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Logs the add-new tap, then opens the list screen through navigateSafe.
        FirebaseAnalyst.logEvent("action_player_addNew")
        val controller = fragment.findNavController()
        // ActionOnlyNavDirections carries only the action ID and an empty argument bundle, the
        // same as PlayerFragmentDirections.actionThisToListFragment2().
        val directions = ActionOnlyNavDirections(R.id.actionThisToListFragment2)
        controller.navigateSafe(directions)
    }
}
