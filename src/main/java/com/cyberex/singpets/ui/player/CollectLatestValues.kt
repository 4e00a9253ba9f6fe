/*
 * Feeds flow values to a collector; a newer value cancels any unfinished run.
 */
package com.cyberex.singpets.ui.player

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

private suspend inline fun <T> Flow<T>.collectLatestValues(noinline collector: suspend (T) -> Unit): Unit
{
    collectLatest({ value ->
        collector(value)
    })
}
