/*
 * Shows the recording progress panel while a step is present and hides it as INVISIBLE for null,
 * so it keeps its layout space.
 */
package com.cyberex.singpets.ui.player

import android.view.View
import com.cyberex.singpets.R

class RecordingProgressUpdater(private val fragment: PlayerFragment) {
    fun onRecordingProgress(step: Int?) {
        fragment.binding.clRecordingProgress.visibility =
            if (step != null) View.VISIBLE else View.INVISIBLE
        // The indicator is checked on even steps, so it blinks as the step alternates.
        step?.let { fragment.binding.rbRecInProgress.isChecked = step % 2 == 0 }
        // Steps 1 and 2 show texts 2 and 3, and any other value, null included, shows text 1.
        fragment.binding.tvRecInProgress.text = when(step){
            1 -> fragment.getString(R.string.player_rec_in_progress2)
            2 -> fragment.getString(R.string.player_rec_in_progress3)
            else -> fragment.getString(R.string.player_rec_in_progress1)
        }
    }
}
