package com.cyberex.singpets.testutil

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.cyberex.singpets.App
import com.cyberex.singpets.MainActivity
import com.cyberex.singpets.R
import com.cyberex.singpets.ui.player.PlayerFragment
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer

/** Test base: the app's own start (MainActivity, bundled content synced), and the player opened through the nav graph. */
abstract class PlayerScreenTest {

    protected val repo get() = App.component.dataRepository
    protected lateinit var activity: ActivityController<MainActivity>

    @Before
    fun start() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("bundled content synced") { repo.songsUiList.value.isNotEmpty() && repo.effectsUiList.value.isNotEmpty() }
    }

    @After
    fun tearDown() {
        activity.pause().stop().destroy()
    }

    protected fun navHost() = activity.navHost

    protected fun bundledTemplate() = run {
        repo.fetchTemplateCategoriesList()
        waitFor("templates") { repo.templatesCategoriesListSF.value.isNotEmpty() }
        repo.templatesCategoriesListSF.value.first().templates.first()
    }

    /** Navigates to the player with [args] (default: the first bundled template). */
    protected fun openPlayer(vararg args: Pair<String, Any?>): PlayerFragment {
        val arguments = if (args.isEmpty()) arrayOf("templateId" to bundledTemplate().id) else args
        navHost().navController.navigate(R.id.playerFragment, bundleOf(*arguments))
        idle()
        return navHost().childFragmentManager.fragments.filterIsInstance<PlayerFragment>().single()
    }
}

/** Runs the main looper through [millis] of simulated time. */
fun idle(millis: Long = 20) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Idles the main looper until [condition] holds, giving background threads real time; fails after a minute. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 60_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting: $what" }
        idle()
        Thread.sleep(5)
    }
}

/** The nav host of a started [MainActivity]. */
val ActivityController<MainActivity>.navHost
    get() = get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
