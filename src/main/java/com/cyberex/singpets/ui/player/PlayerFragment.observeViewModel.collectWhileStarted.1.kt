package com.cyberex.singpets.ui.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

// Collects the latest values while the owner is at least STARTED; collection restarts on each start.
private suspend inline fun <T> Flow<T>.collectWhileStarted(lifecycleOwner: LifecycleOwner, noinline collector: suspend (T) -> Unit): Unit
{
    // Suspends until the owner is destroyed, so caller code after this waits; dropping below
    // STARTED cancels the collection.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, { collectLatest({ value ->
        collector(value)
    }) })
}
