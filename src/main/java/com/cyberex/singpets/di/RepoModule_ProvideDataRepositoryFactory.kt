/*
 * Builds a DataRepositoryImpl on every get() call from four providers, one of which supplies the
 * ContentJsonParser. Dependencies are resolved only when a repository is requested, not when the
 * factory is constructed.
 */
package com.cyberex.singpets.di

import android.app.Application

import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.data.ContentJsonParser
import com.cyberex.singpets.data.DataRepositoryImpl
import com.cyberex.singpets.data.network.ApiInterface
import com.cyberex.singpets.domain.DataRepository

import javax.inject.Provider

class RepoModule_ProvideDataRepositoryFactory(
    val appProvider: Provider<Application>,
    val contentJsonParserProvider: Provider<ContentJsonParser>,
    val sharedPrefProvider: Provider<SharedPreferencesManager>,
    val apiInterfaceProvider: Provider<ApiInterface>
) : Provider<DataRepository> {

    override fun get(): DataRepository {
        // Callers see only the DataRepository interface, so the concrete DataRepositoryImpl type
        // stays behind this provider.
        return DataRepositoryImpl(
            appProvider.get(),
            contentJsonParserProvider.get(),
            sharedPrefProvider.get(),
            apiInterfaceProvider.get()
        )
    }
}
