/*
 * Builds a ContentJsonParser each time get() is called, fetching its five dependencies from their
 * providers at that moment rather than when the factory is created. Each call therefore yields a
 * new parser, and the dependency instances are whatever those providers return on that call.
 */
package com.cyberex.singpets.di

import android.app.Application

import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.data.ContentJsonParser
import com.cyberex.singpets.data.db.dao.EffectsDao
import com.cyberex.singpets.data.db.dao.SongsDao
import com.cyberex.singpets.data.network.ApiInterface

import javax.inject.Provider

class RepoModule_ProvideContentJsonParserFactory(
    val appProvider: Provider<Application>,
    val apiInterfaceProvider: Provider<ApiInterface>,
    val sharedPrefProvider: Provider<SharedPreferencesManager>,
    val effectsDaoProvider: Provider<EffectsDao>,
    val songsDaoProvider: Provider<SongsDao>
) : Provider<ContentJsonParser> {

    override fun get(): ContentJsonParser {
        // Arguments are passed in constructor order: application, API interface, shared
        // preferences manager, then the effects and songs DAOs.
        return ContentJsonParser(
            appProvider.get(),
            apiInterfaceProvider.get(),
            sharedPrefProvider.get(),
            effectsDaoProvider.get(),
            songsDaoProvider.get()
        )
    }
}
