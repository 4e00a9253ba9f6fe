/*
 * Collects the flow only while the owner is started, not for its whole lifetime, and returns once
 * the owner is destroyed.
 */
package com.cyberex.singpets.ui.player.songs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend fun collectUntilDestroyed(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<Any?>,
    collector: suspend (Any?) -> Unit,
) {
    // The block reruns on each return to started, which subscribes to the flow again.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collectLatest { value -> collector(value) }
    }
}
