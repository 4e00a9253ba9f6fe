package com.cyberex.singpets.ui.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Updates the progress views on the main thread
internal suspend fun PlayerFragment.updatePlaybackPosition() {
    // View updates must run on the main thread, whatever dispatcher the caller uses.
    withContext(Dispatchers.Main, updatePlaybackPositionBlock(this))
}
