/*
 * Two forms of one helper that collect a flow only while a lifecycle owner is at least STARTED.
 * Each launches in the owner's lifecycleScope, where repeatOnLifecycle starts collecting on
 * reaching STARTED, cancels on stop, and collects the flow afresh on the next start.
 */
package com.cyberex.singpets.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun <T>LifecycleOwner.collectWhileStarted(flow: Flow<T>, collector: suspend (T) -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            // collectLatest cancels a collector call that is still running when a newer value
            // arrives.
            flow.collectLatest {
                collector(it)
            }
        }
    }
}

/**
 * Collects the latest values of the flow whenever the owner is at least STARTED.
 */
inline fun <T> Flow<T>.collectWhileStarted(
    lifecycleOwner: LifecycleOwner,
    noinline collectLambda: suspend (T) -> Unit
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            this@collectWhileStarted.collectLatest {
                collectLambda(it)
            }
        }
    }
}
