/*
 * Feeds flow values to the collector only while the owner is started, with a new collection on
 * each start.
 */
package com.cyberex.singpets.ui.player.songs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun collectAfreshOnEachStart(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<Any?>,
    collector: suspend (Any?) -> Unit,
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // A new value cancels any collector call that is still running.
        flow.collectLatest { value -> collector(value) }
    }
}
