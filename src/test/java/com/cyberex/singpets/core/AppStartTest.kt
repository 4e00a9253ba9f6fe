/*
 * Drives MainActivity under Robolectric against the app's own shared preferences file. Tests seed
 * flags before start() and read counters after each call. start() builds and sets up the activity,
 * then lets the main looper run one simulated second so the navigation chosen at launch has
 * happened. tearDown walks the controller back down its lifecycle. The rate-prompt test registers
 * a mail app so the support-mail intent can resolve. It then clears the stored interval before
 * each further prompt.
 */
package com.cyberex.singpets.core

import android.app.Application
import android.content.Context
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.WindowManager
import com.cyberex.singpets.MainActivity
import com.cyberex.singpets.R
import com.cyberex.singpets.ui.list.ListFragment
import com.cyberex.singpets.ui.onboarding.OnboardingFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The app's start (routing, back on onboarding) and the rate prompt's rules. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("pets_sing_prefs", Context.MODE_PRIVATE)
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // The controller is still null when a test fails before start(), and then nothing is torn
        // down.
        controller?.pause()?.stop()?.destroy()
    }

    private fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // This runs main-thread tasks posted with delays of up to one second, so asserts see the
        // settled destination.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return controller!!.get()
    }

    /**
     * The nav host's primary navigation fragment is the fragment of the current destination.
     */
    private fun MainActivity.shownFragment() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    @Test
    fun firstLaunchShowsOnboardingAndBackStaysThere() {
        val activity = start()
        assertEquals(R.id.onboardingFragment, activity.navController.currentDestination?.id)
        assertTrue(activity.shownFragment() is OnboardingFragment)
        // Onboarding keeps the screen awake through the window flag.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)

        activity.onBackPressed()
        assertEquals(R.id.onboardingFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun returningUserSeesTheList() {
        // commit() writes synchronously, so the flag is stored before MainActivity reads it at
        // setup.
        prefs.edit().putBoolean("IS_FIRST_LAUNCH_PREF", false).commit()
        val activity = start()
        assertEquals(R.id.listFragment, activity.navController.currentDestination?.id)
        assertTrue(activity.shownFragment() is ListFragment)
    }

    @Test
    fun ratePromptKeepsItsIntervalAndSendsSupportMailOnceOnTheFourthPrompt() {
        prefs.edit().putBoolean("IS_FIRST_LAUNCH_PREF", false).commit()
        val mailApp = ComponentName("mail.app", "mail.app.Compose")
        // Robolectric's package manager resolves no activities by default. This one handles SENDTO
        // with a mailto URI, so the support-mail intent has a target.
        shadowOf(app.packageManager).addActivityIfNotPresent(mailApp)
        shadowOf(app.packageManager).addIntentFilterForActivity(
            mailApp, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        val activity = start()
        val shadowApp = shadowOf(app)

        activity.showRateDialog("test")
        assertEquals(1, prefs.getInt("COUNT_RATE_TIMES_PREF", 0))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // within the interval: no new prompt
        activity.showRateDialog("test")
        assertEquals(1, prefs.getInt("COUNT_RATE_TIMES_PREF", 0))
        // The stored value is the next time a prompt may show, so it lies in the future just after
        // a prompt.
        assertTrue(prefs.getLong("SHOW_RATE_INTERVAL_PREF", 0L) > System.currentTimeMillis())

        for (prompt in 2..5) {
            // Zero puts the next allowed time in the past, so this round may prompt again.
            prefs.edit().putLong("SHOW_RATE_INTERVAL_PREF", 0L).commit()
            // Drains activities started earlier, so the read below returns only what this prompt
            // started.
            while (shadowApp.nextStartedActivity != null) Unit
            activity.showRateDialog("test")
            assertEquals(prompt, prefs.getInt("COUNT_RATE_TIMES_PREF", 0))
            val started = shadowApp.nextStartedActivity
            if (prompt == 4) {
                // On the fourth prompt the started intent wraps the mail intent in EXTRA_INTENT,
                // as a chooser does.
                val mailIntent = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
                assertEquals("mailto", mailIntent.data?.scheme)
                assertTrue(prefs.getBoolean("IS_SUPPORT_PASSED_PREF", false))
            } else {
                assertNull(started)
                // The support flag is false after prompts 2 and 3 and true after 5. No mail starts
                // on prompt 5, so the mail goes out once.
                assertEquals(prompt > 4, prefs.getBoolean("IS_SUPPORT_PASSED_PREF", false))
            }
        }
        // No prompt was answered with a rating here.
        assertFalse(prefs.getBoolean("IS_RATED_PREF", false))
    }
}
