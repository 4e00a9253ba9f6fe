package com.cyberex.singpets.ui.onboarding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collection pauses below STARTED, and collectLatest cancels an unfinished collector when a newer
 * value arrives.
 */
suspend fun <T>LifecycleOwner.collectWhileStarted(flow: Flow<T>, collector: suspend (T) -> Unit) {
    repeatOnLifecycle(state = Lifecycle.State.STARTED) {
        flow.collectLatest {
            collector(it)
        }
    }
}
