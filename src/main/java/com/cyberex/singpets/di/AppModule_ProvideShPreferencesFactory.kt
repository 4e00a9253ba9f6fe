/*
 * Creates a SharedPreferencesManager from the provided Application; each get() constructs a new
 * manager rather than reusing one.
 */
package com.cyberex.singpets.di

import android.app.Application
import com.cyberex.singpets.SharedPreferencesManager
import javax.inject.Provider

class AppModule_ProvideShPreferencesFactory(
    val appProvider: Provider<Application>,
) : Provider<SharedPreferencesManager> {

  override fun get(): SharedPreferencesManager {
    val app = appProvider.get()
    return SharedPreferencesManager(app)
  }
}
