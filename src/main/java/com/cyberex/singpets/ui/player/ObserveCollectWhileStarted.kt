package com.cyberex.singpets.ui.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Only builds the block; nothing is collected until the caller launches it, and each restart
 * collects the flow again.
 */
fun <T> LifecycleOwner.observeCollectWhileStarted(
    flow: Flow<T>,
    collector: suspend (T) -> Unit
): suspend CoroutineScope.() -> Unit = {
    // repeatOnLifecycle launches the block in a new coroutine every time the
    // lifecycle is in the STARTED state (or above) and cancels it when it's STOPPED.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect { collector(it) }
    }
}
