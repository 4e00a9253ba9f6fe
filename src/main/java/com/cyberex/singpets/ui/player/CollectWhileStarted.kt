/*
 * Collects the flow only while the owner is at least STARTED, cancelling on stop and collecting
 * again after each restart.
 */
package com.cyberex.singpets.ui.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun <T> Flow<T>.collectWhileStarted(
    lifecycleOwner: LifecycleOwner,
    collector: suspend (T) -> Unit,
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels a still-running collector call when a newer value arrives.
        this@collectWhileStarted.collectLatest { collector(it) }
    }
}
