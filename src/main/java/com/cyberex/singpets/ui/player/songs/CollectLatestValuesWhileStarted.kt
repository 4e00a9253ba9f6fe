/*
 * Collects a flow only while the owner is at least STARTED, cancelling on stop and restarting on
 * each start; the call suspends until the lifecycle is DESTROYED.
 */
package com.cyberex.singpets.ui.player.songs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun<T> LifecycleOwner.collectLatestValuesWhileStarted(flow: Flow<T>
                                            , collector:suspend (value: T) -> Unit
) {

    repeatOnLifecycle(Lifecycle.State.STARTED){
        // collectLatest cancels a collector call still running when a newer value arrives.
        flow.collectLatest { value ->
            collector(value)
        }
    }
}
