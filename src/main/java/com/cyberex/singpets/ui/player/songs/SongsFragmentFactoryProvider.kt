/*
 * Each call returns a new SongsFragmentViewModelFactory, typed as a ViewModelProvider.Factory
 * function.
 */
package com.cyberex.singpets.ui.player.songs

import androidx.lifecycle.ViewModelProvider

class SongsFragmentFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = SongsFragmentViewModelFactory()
}
