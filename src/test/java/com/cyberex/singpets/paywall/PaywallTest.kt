package com.cyberex.singpets.paywall

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import org.robolectric.RuntimeEnvironment
import com.cyberex.singpets.MainActivity
import com.cyberex.singpets.R
import com.cyberex.singpets.testutil.PaidBilling
import com.cyberex.singpets.testutil.navHost
import com.cyberex.singpets.testutil.idle
import com.cyberex.singpets.testutil.waitFor
import androidx.recyclerview.widget.RecyclerView
import com.cyberex.singpets.ui.onboarding.Onboarding1ViewHolder
import com.cyberex.singpets.ui.onboarding.OnboardingFragment
import com.cyberex.singpets.ui.videoOnboarding.VideoOnboardingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The two paywalls, reached from the app's start, over the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("pets_sing_prefs", Context.MODE_PRIVATE)
    private var activity: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        activity?.pause()?.stop()?.destroy()
    }

    private val navController: NavController get() = activity!!.navHost.navController
    private val currentFragment: Fragment? get() = activity!!.navHost.childFragmentManager.primaryNavigationFragment

    private fun start(firstLaunch: Boolean) {
        prefs.edit().putBoolean("IS_FIRST_LAUNCH_PREF", firstLaunch).commit()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle(500)
    }

    /** Opens a paywall the way a screen of the app does: with its fromAction; returns the result a caller receives. */
    private fun openPaywall(destination: Int, fromAction: String, resultKey: String): Array<Bundle?> {
        start(firstLaunch = false)
        val received = arrayOfNulls<Bundle>(1)
        activity!!.navHost.childFragmentManager.setFragmentResultListener(resultKey, activity!!.get()) { _, bundle -> received[0] = bundle }
        navController.navigate(destination, bundleOf("fromAction" to fromAction))
        waitFor("paywall") { currentFragment?.view?.findViewById<View>(R.id.buttonSubscribe)?.isShown == true }
        return received
    }

    /** First launch: the onboarding shows (a page swiped away and back shows its cat again), Next opens the paywall, and its close (after 3 s) clears the flag and lands on the list. */
    @Test
    fun firstLaunchCloseClearsFlagAndLandsOnList() {
        start(firstLaunch = true)
        waitFor("onboarding") { currentFragment is OnboardingFragment }
        val onboarding = currentFragment as OnboardingFragment
        waitFor("intro page") { onboarding.view?.findViewById<View>(R.id.buttonNext)?.isShown == true }
        val pager = onboarding.binding.viewPager2
        pager.setCurrentItem(1, false)
        idle(600)
        pager.setCurrentItem(0, false)
        idle(600)
        val firstPage = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) as Onboarding1ViewHolder
        assertEquals(0f, firstPage.binding.ivCatImage.x, 0.5f)
        onboarding.requireView().findViewById<View>(R.id.buttonNext)!!.performClick()
        idle()
        assertTrue(onboarding.binding.paymentItem.paymentLayout.isShown)
        assertFalse(onboarding.binding.viewPager2.isShown)
        assertFalse(onboarding.binding.paymentItem.buttonClose.isShown)
        idle(3100)
        assertTrue(onboarding.binding.paymentItem.buttonClose.isShown)
        // leaving the app and coming back: the subscribe button pulses again
        activity!!.pause().stop().start().resume()
        assertTrue(onboarding.buttonStartValueAnimator!!.isRunning)

        onboarding.binding.paymentItem.buttonClose.performClick()
        waitFor("list") { navController.currentDestination?.id == R.id.listFragment }
        assertFalse(prefs.getBoolean("IS_FIRST_LAUNCH_PREF", true))
    }

    /** The store offers nothing: subscribing ends in the code's "Billing not available" path. */
    @Test
    fun subscribeWithoutBillingShowsError() {
        start(firstLaunch = true)
        waitFor("onboarding") { currentFragment is OnboardingFragment }
        val onboarding = currentFragment as OnboardingFragment
        onboarding.showPayment(true)
        onboarding.binding.paymentItem.buttonSubscribe.performClick()
        idle()
        assertEquals("Billing not available", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.getBoolean("IS_PREMIUM_PREF", false))
        assertEquals(R.id.onboardingFragment, navController.currentDestination?.id)
        // Without prices the fallbacks show.
        assertEquals(app.getString(R.string.price_week, "\$4.99"), onboarding.binding.paymentItem.tvCostWeek.text.toString())
    }

    /** The video paywall's subscribe button pulses again when the app comes back. */
    @Test
    fun videoPaywallPulseGoesOnAfterTheAppReturns() {
        openPaywall(R.id.videoOnboardingFragment, "player_share", "player_share_action_listener_key")
        activity!!.pause().stop().start().resume()
        assertTrue((currentFragment as VideoOnboardingFragment).buttonStartValueAnimator!!.isRunning)
    }

    /** Restore with nothing bought: "no active subscriptions", no premium, the paywall stays. */
    @Test
    fun restoreFindsNothing() {
        openPaywall(R.id.videoOnboardingFragment, "player_share", "player_share_action_listener_key")
        currentFragment!!.requireView().findViewById<View>(R.id.tvRestore)!!.performClick()
        idle()
        assertEquals(app.getString(R.string.no_active_subscriptions), ShadowToast.getTextOfLatestToast())
        assertFalse(prefs.getBoolean("IS_PREMIUM_PREF", false))
        assertEquals(R.id.videoOnboardingFragment, navController.currentDestination?.id)
    }

    /** Paid through the stand-in: prices reach the plans, the week plan is bought, premium is stored and the result sent. */
    @Test
    fun paidSubscribeFromFeatureSelectionSendsResult() {
        val received = openPaywall(R.id.onboardingFragment, "feature_selection", "FEATURE_SELECTION_LISTENER_KEY")
        val onboarding = currentFragment as OnboardingFragment
        PaidBilling.offerPlans(mapOf("cyberex_singpets_week_pro_subscription" to 9_990_000L, "cyberex_singpets_year_subscription_3" to 29_990_000L))
        idle()
        val payment = onboarding.binding.paymentItem
        assertEquals(app.getString(R.string.price_week, "\$9.99"), payment.tvCostWeek.text.toString())
        assertEquals(app.getString(R.string.price_year, "\$29.99"), payment.tvCostYear.text.toString())
        // 100 - 100 * 29.99 / (52.143 * 9.99) = 94.2
        assertEquals(app.getString(R.string.save_money, "94%"), payment.tvSavePercent.text.toString())

        payment.rbWeek.performClick()
        assertFalse(payment.rbYear.isChecked)
        payment.buttonSubscribe.performClick()
        waitFor("close") { navController.currentDestination?.id == R.id.listFragment }
        assertTrue(prefs.getBoolean("IS_PREMIUM_PREF", false))
        assertEquals("PRODUCT_PURCHASED_KEY", received[0]?.getString("PRODUCT_PURCHASED_KEY"))
    }

    /** Each plan's price keeps its own key: the quarter details stay JSON, the month price is not the quarter-intro one. */
    @Test
    fun pricesKeepTheirOwnKeys() {
        start(firstLaunch = false)
        PaidBilling.offerPlans(mapOf(
            "cyberex_singpets_quarter" to 19_990_000L,
            "cyberex_singpets_quarter_intro" to 24_990_000L,
            "cyberex_singpets_monthly_intro" to 9_990_000L
        ))
        assertTrue(prefs.getString("SingPets:Subscription.QuarterSubscriptionWithTrialDetails", "")!!.startsWith("{"))
        assertEquals("\$19.99", prefs.getString("SingPets:Subscription.QuarterSubscriptionWithTrialPrice", null))
        assertEquals("\$24.99", prefs.getString("SingPets:Subscription.QuarterSubscriptionWithIntroOfferPrice", null))
        assertEquals("\$9.99", prefs.getString("SingPets:Subscription.MonthSubscriptionWithIntroOfferPrice", null))
    }
}
