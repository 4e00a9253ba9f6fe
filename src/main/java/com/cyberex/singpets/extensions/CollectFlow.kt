/*
 * Runs a suspend block after a delay, scoped to the fragment's view lifecycle.
 */
package com.cyberex.singpets.extensions

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun Fragment.postDelayed(duration: Long, block: suspend () -> Unit): Job? {
    var job: Job? = null
    // viewLifecycleOwner throws when the fragment has no view, and the catch then logs and returns
    // null.
    try {
        job = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // With CREATED, the pending delay and block are cancelled only when the view is
            // destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                delay(duration)
                block()
            }
        }
    } catch (e: Exception) {
        Log.e("CollectFlow_TAG", "Fragment.postDelayed()\nException: $e")
    }
    return job
}
