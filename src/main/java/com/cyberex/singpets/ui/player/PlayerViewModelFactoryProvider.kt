/*
 * Supplies a lambda that builds a new PlayerViewModelFactory on each call.
 */
package com.cyberex.singpets.ui.player

internal fun PlayerViewModelFactoryProvider() = { PlayerViewModelFactory() }
