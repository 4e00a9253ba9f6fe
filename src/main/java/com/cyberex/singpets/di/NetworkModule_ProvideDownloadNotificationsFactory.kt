/*
 * Supplies a DownloadNotifications built from the provided Application; each get() creates a new
 * instance, so any sharing must happen in the caller.
 */
package com.cyberex.singpets.di

import android.app.Application
import com.cyberex.singpets.data.download.DownloadNotifications

class NetworkModule_ProvideDownloadNotificationsFactory
  (val appProvider: javax.inject.Provider<Application>)
  : javax.inject.Provider<DownloadNotifications> {

  override fun get(): DownloadNotifications {
    val app = appProvider.get()
    return DownloadNotifications(app)
  }
}
