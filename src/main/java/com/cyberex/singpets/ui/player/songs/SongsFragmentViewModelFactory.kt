/*
 * Builds a SongsFragmentVM using the data repository and shared-preferences providers of the app's
 * Dagger component.
 */
package com.cyberex.singpets.ui.player.songs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cyberex.singpets.App
import com.cyberex.singpets.di.DaggerAppComponent

class SongsFragmentViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = (App.component as DaggerAppComponent.AppComponentImpl)
        // modelClass is ignored, so the cast to T holds only when SongsFragmentVM is requested.
        return SongsFragmentVM(
            component.provideDataRepositoryProvider.get(),
            component.provideShPreferencesProvider.get()
        ) as T
    }
}
