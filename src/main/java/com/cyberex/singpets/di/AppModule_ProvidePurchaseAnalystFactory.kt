/*
 * Assembles the purchase analyst. A Facebook analyst and an AppsFlyer analyst, each keyed by a
 * string resource, are wrapped as purchase analysts. Both go into one CompositeAnalyst in that
 * order, which is wrapped again with the application.
 */
package com.cyberex.singpets.di

import android.app.Application
import com.cyberex.singpets.App
import com.cyberex.singpets.R
import com.cyberex.singpets.analytics.IAnalyst
import com.cyberex.singpets.analytics.CompositeAnalyst
import com.cyberex.singpets.analytics.appsflyer.AppsFlyerAnalyst
import com.cyberex.singpets.analytics.facebook.FacebookAnalyst
import com.cyberex.singpets.analytics.purchase.IPurchaseAnalyst
import com.cyberex.singpets.analytics.purchase.PurchaseAnalystWrapper
import com.cyberex.singpets.analytics.purchase.appsflyer.AppsFlyerPurchaseAnalyst
import com.cyberex.singpets.analytics.purchase.facebook.FacebookPurchaseAnalyst
import javax.inject.Provider

class AppModule_ProvidePurchaseAnalystFactory(
    val appProvider: Provider<Application>
) : Provider<IPurchaseAnalyst> {

  override fun get(): IPurchaseAnalyst {
    val app = appProvider.get()
    val systems = ArrayList<IAnalyst>()

    FacebookAnalyst(app, app.getString(R.string.facebook_app_id)).let {
      systems.add(FacebookPurchaseAnalyst(it))
    }

    // The cast throws ClassCastException unless the provided Application is the App subclass that
    // supplies the AppsFlyer conversion listener.
    val conversionListener = (app as App).conversionListener
    AppsFlyerAnalyst(app, app.getString(R.string.appsflyer_dev_key), conversionListener).let {
      systems.add(AppsFlyerPurchaseAnalyst(it))
    }

    val analyst = CompositeAnalyst(systems)
    return PurchaseAnalystWrapper(app, analyst).apply {
      // enableTesting is called on every instance this factory returns, before any caller receives
      // it.
      this.enableTesting()
    }
  }
}
