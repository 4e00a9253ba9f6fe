/*
 * Runs the collector on each flow value while the owner is STARTED, cancelling collection on stop
 * and starting it again from the flow's beginning on the next start.
 */
package com.cyberex.singpets.ui.player.songs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun<T> LifecycleOwner.collectWhileStartedUntilDestroyed(flow: Flow<T>
                                                            , collector:suspend (value: T) -> Unit
) {

    // This suspends the caller until the lifecycle is DESTROYED.
    repeatOnLifecycle(Lifecycle.State.STARTED){
        flow.collectLatest { value ->
            collector(value)
        }
    }
}
