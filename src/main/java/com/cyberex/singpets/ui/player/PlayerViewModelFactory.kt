/*
 * Creates PlayerFragmentVM with a data repository and shared preferences taken from the app's
 * Dagger component; whatever class is requested, the result is cast to T.
 */
package com.cyberex.singpets.ui.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cyberex.singpets.App
import com.cyberex.singpets.di.DaggerAppComponent

internal class PlayerViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val app = (App.component as DaggerAppComponent.AppComponentImpl);
        return PlayerFragmentVM(
            dataRepository = app.provideDataRepositoryProvider.get(),
            sharedPref = app.provideShPreferencesProvider.get()
        ) as T;
    }
}
