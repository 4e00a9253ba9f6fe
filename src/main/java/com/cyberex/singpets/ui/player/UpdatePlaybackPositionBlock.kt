/*
 * Builds the block updatePlaybackPosition runs on the main dispatcher, showing the player's
 * current position as text and seek bar progress.
 */
package com.cyberex.singpets.ui.player

import com.cyberex.singpets.extensions.timestampToMSS
import kotlinx.coroutines.CoroutineScope
import kotlin.math.floor

internal fun updatePlaybackPositionBlock(fragment: PlayerFragment): suspend CoroutineScope.() -> Unit? = {
    fragment.binding.tvRecProgress.text = timestampToMSS(
        fragment.requireContext(),
        fragment.exoPlayer?.currentPosition
    )

    fragment.exoPlayer?.currentPosition?.let {
        // Progress is in whole seconds, matching the seek bar max: 7890 ms gives 7.
        fragment.binding.seekBar.progress = floor(it / 1e3).toInt()
    }
}
