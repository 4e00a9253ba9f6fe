package com.cyberex.singpets.ui.player

import android.view.View
import com.google.android.exoplayer2.source.ProgressiveMediaPeriod
import com.google.android.exoplayer2.ui.StyledPlayerControlViewLayoutManager

/**
 * classId 0 hides the pet image, 1 marks the media length known, and any other value sets the
 * controls' UX state to 2.
 */
class PlayerFragmentExternalSyntheticLambda17(
    val target: Any,
    val classId: Int
) : Runnable {
    override fun run() {
        when (classId) {
            0 -> {
                val fragment = target as PlayerFragment
                fragment.binding.ivPetImage.visibility = View.GONE
            }
            1 -> (target as ProgressiveMediaPeriod).isLengthKnown = true
            else -> (target as StyledPlayerControlViewLayoutManager).setUxState(2)
        }
    }
}
