/*
 * Invokes the suspending collector once with the given value and awaits it.
 */
package com.cyberex.singpets.ui.player

private suspend inline fun <T> collectValue(value: T, noinline collector: suspend (T) -> Unit): Unit
{
    collector(value)
}
