/*
 * Suspends while the collector handles the single value, then returns Unit.
 */
package com.cyberex.singpets.ui.player.songs

private suspend fun forwardToCollector(value: Any?, collector: suspend (Any?) -> Unit) = collector(value)
