/*
 * Builds a SingPetsBilling from three providers: the application, a purchase analyst and the
 * shared-preferences manager. Each get() resolves all three providers and constructs a new billing
 * instance, since nothing here caches the result.
 */
package com.cyberex.singpets.di

import android.app.Application
import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.analytics.purchase.IPurchaseAnalyst
import com.cyberex.singpets.data.billing.SingPetsBilling
import javax.inject.Provider

class AppModule_ProvideBillingFactory(
    val appProvider: Provider<Application>,
    val analystProvider: Provider<IPurchaseAnalyst>,
    val sharedPreferencesManagerProvider: Provider<SharedPreferencesManager>
) : Provider<SingPetsBilling> {

  override fun get(): SingPetsBilling {
    val app = appProvider.get()
    return SingPetsBilling(
        app,
        analystProvider.get(),
        sharedPreferencesManagerProvider.get(),
        )
  }
}
