/*
 * Public form of the same started-only collection: each start launches a fresh collection and each
 * stop cancels it.
 */
package com.cyberex.singpets.ui.player.songs

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun<T> LifecycleOwner.restartCollectionOnEachStart(flow: Flow<T>
                , collector:suspend (value: T) -> Unit
) {

    repeatOnLifecycle(Lifecycle.State.STARTED){
        // Only the newest value's collector keeps running; unfinished earlier ones are cancelled.
        flow.collectLatest { value ->
            collector(value)
        }
    }
}
