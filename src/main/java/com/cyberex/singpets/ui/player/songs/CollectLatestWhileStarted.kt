/*
 * Passes flow values to the collector while the owner is started, and cancels the collection when
 * the owner stops.
 */
package com.cyberex.singpets.ui.player.songs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun collectLatestWhileStarted(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<Any?>,
    collector: suspend (Any?) -> Unit,
) {
    // The call suspends the caller until the owner is destroyed.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collectLatest { value -> collector(value) }
    }
}
