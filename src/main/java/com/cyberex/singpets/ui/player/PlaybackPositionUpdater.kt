/*
 * Suspending wrapper that delegates to the fragment's updatePlaybackPosition.
 */
package com.cyberex.singpets.ui.player

class PlaybackPositionUpdater(
    private val fragment: PlayerFragment
) {
    suspend fun run() {
        fragment.apply {
            updatePlaybackPosition()
        }
    }
}
