package com.cyberex.singpets.ui.player

import android.view.View
import com.cyberex.singpets.R

class RecordingProgressUpdater(private val fragment: PlayerFragment) {
    fun onRecordingProgress(integer: Int?) {
        // Null hides the block but INVISIBLE keeps its layout space.
        fragment.binding.clRecordingProgress.visibility =
            if (integer != null) View.VISIBLE else View.INVISIBLE
        // Even values check the indicator, so it toggles as the count advances.
        integer?.let { fragment.binding.rbRecInProgress.isChecked = integer % 2 == 0 }
        fragment.binding.tvRecInProgress.text = when(integer){
            1 -> fragment.getString(R.string.player_rec_in_progress2)
            2 -> fragment.getString(R.string.player_rec_in_progress3)
            else -> fragment.getString(R.string.player_rec_in_progress1)
        }
    }
}
