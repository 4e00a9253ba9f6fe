/*
 * Collects a flow only while the owner is at least RESUMED and restarts collection on each resume.
 * collectLatest cancels an unfinished collector call when a newer value arrives.
 */
package com.cyberex.singpets.ui.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ResumedFlowCollector(
    private val owner: LifecycleOwner,
    private val flow: Flow<Any?>,
    private val collector: suspend (value: Any?) -> Unit
) {

    suspend fun run() {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            flow.collectLatest(collector)
        }
    }
}
