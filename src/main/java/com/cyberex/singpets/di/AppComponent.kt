/*
 * Exposes the app-wide preferences manager, billing holder and data repository, and offers the
 * preferences manager three ways: as a property, through a provide method, or wrapped in a
 * Provider.
 */
package com.cyberex.singpets.di

import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.data.billing.SingPetsBilling
import com.cyberex.singpets.domain.DataRepository
import javax.inject.Provider

/**
 * The members callers read from App.component; DaggerAppComponent.AppComponentImpl implements them.
 */
interface AppComponent {
    val sharedPreferencesManager: SharedPreferencesManager
    val deprecatedBillingHolder: SingPetsBilling
    val dataRepository: DataRepository
    fun provideShPreferences(): SharedPreferencesManager
    /**
     * A Provider lets a caller put off fetching the manager until it calls get().
     */
    fun provideShPreferencesProvider(): Provider<SharedPreferencesManager>
}
