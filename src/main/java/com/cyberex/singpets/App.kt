/*
 * Sets up app-wide services when the process starts. It builds the Dagger component into a static
 * field and creates an AppsFlyer conversion listener that stores paid and hard-onboarding flags in
 * shared preferences. It then initializes Firebase, logging, the event analyst, the Caltalia SDK,
 * the native renderer and device naming. Firebase is initialized before its analytics instance is
 * handed to Logger and FirebaseAnalyst.
 */
package com.cyberex.singpets

import android.app.Application
import com.caltalia.sdk.Caltalia
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.analytics.FirebaseEventAnalyst
import com.cyberex.singpets.analytics.IEventAnalyst
import com.cyberex.singpets.di.AppComponent
import com.cyberex.singpets.di.DaggerAppComponent
import com.cyberex.singpets.di.RoomModule
import com.cyberex.singpets.render.RenderNativeCore
import com.cyberex.singpets.utils.Logger
import com.appsflyer.AppsFlyerConversionListener
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.jaredrummler.android.device.DeviceName

class App : Application() {

    companion object {
        lateinit var component: AppComponent
    }

    override fun onCreate() {
        super.onCreate()

        // component is lateinit, so reading App.component before onCreate has run throws
        // UninitializedPropertyAccessException.
        component = DaggerAppComponent.AppComponentImpl(
            RoomModule(),
            this
        )
        val sharedPreferencesManager = SharedPreferencesManager(this)

        conversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                for (attrName in conversionData.keys) {
                    conversionData[attrName].toString()
                }
                // Both af_status and is_first_launch must be present, because the !! throws on a
                // missing key. is_first_launch is compared as text, so only the string "true"
                // passes.
                val status = conversionData["af_status"]!!.toString()
                val isFirstLaunch = conversionData["is_first_launch"]!!.toString()
                // Flags users attributed to paid or hard onboarding campaigns on their first launch
                if (isFirstLaunch == "true") {
                    // The values are typed Any, so each check matches only when the stored value
                    // equals the given String. Either of the two campaign checks sets the same
                    // appsFlyerPaidUser flag, and a second write leaves it true.
                    if (conversionData.containsKey("onboarding_type") && conversionData["onboarding_type"] == "isPaidUser")
                        sharedPreferencesManager.mPrefs.edit().putBoolean("appsFlyerPaidUser", true).apply()

                    if (conversionData.containsKey("af_adset") && conversionData["af_adset"] == "OB_Paid")
                        sharedPreferencesManager.mPrefs.edit().putBoolean("appsFlyerPaidUser", true).apply()

                    // Matching either the media source or the campaign name marks the user with
                    // onelinkCloseDelayUser and logs one analytics event.
                    if (
                        (conversionData.containsKey("media_source") && conversionData["media_source"] == "hardonboarding") ||
                        (conversionData.containsKey("campaign") && conversionData["campaign"] == "HardOnboarding")
                    ) {
                        // apply() commits to memory at once and writes to disk in the background.
                        // Later reads in this process see true even before the write finishes.
                        sharedPreferencesManager.mPrefs.edit().putBoolean("onelinkCloseDelayUser", true).apply()
                        FirebaseAnalyst.logEvent("ApssflyerHardonboarding")
                    }
                }
            }

            override fun onAppOpenAttribution(attributionData: Map<String, String>) {
                for (attrName in attributionData.keys) {
                    attributionData[attrName]
                }
            }

            override fun onAttributionFailure(errorMessage: String) {

            }

            override fun onConversionDataFail(errorMessage: String) {
            }
        }

        Logger.mInstanse = Logger()
        FirebaseApp.initializeApp(applicationContext)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // Fetched only after FirebaseApp.initializeApp, then shared by Logger and FirebaseAnalyst.
        val analytics = FirebaseAnalytics.getInstance(applicationContext)
        Logger.mAnalytics = analytics
        FirebaseAnalyst.analytics = analytics

        val analyst = FirebaseEventAnalyst(sharedPreferencesManager)

        // first_initialization is logged only while the preferences manager reports a first
        // launch.
        if (sharedPreferencesManager.isFirstLaunch) {
            FirebaseAnalyst.logEvent("first_initialization")
        }

        eventAnalyst = analyst

        Caltalia.start(
            applicationContext,
            getString(R.string.caltalia_id)
        )
        RenderNativeCore.getInstance().initRender(applicationContext)
        DeviceName.init(applicationContext)
    }

    var LOG_TAG: String = "AppsFlyer"

    lateinit var conversionListener: AppsFlyerConversionListener

    lateinit var eventAnalyst: IEventAnalyst
}
