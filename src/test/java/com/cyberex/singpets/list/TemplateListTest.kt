/*
 * Starts MainActivity as a returning user and waits for ListFragment's RecyclerView to fill. The
 * tests then work the screen through its views. A row's cells are the CustomTemplateView children
 * of its container, reached after scrolling the row into place. Navigation is checked through the
 * NavController's current destination class and back-stack arguments, and stored choices through
 * the app's shared preferences file. Every helper looks up the fragment, recycler and rows again
 * on each call, since navigation replaces fragments and their views.
 */
package com.cyberex.singpets.list

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import com.cyberex.singpets.MainActivity
import com.cyberex.singpets.R
import com.cyberex.singpets.testutil.navHost
import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.testutil.PaidBilling
import com.cyberex.singpets.testutil.waitFor
import com.cyberex.singpets.ui.list.ListFragment
import com.cyberex.singpets.ui.list.TemplateCategoriesAdapter
import com.cyberex.singpets.ui.list.TemplateCategoryModel
import com.cyberex.singpets.ui.list.TemplateJsonModel
import com.cyberex.singpets.ui.list.TemplateModel
import com.cyberex.singpets.ui.list.UserTemplateModel
import com.cyberex.singpets.ui.onboarding.OnboardingFragment
import com.cyberex.singpets.ui.settings.SettingsFragment
import com.cyberex.singpets.utils.CustomTemplateView
import com.google.gson.Gson
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The template list and the settings screen, reached from the app's start for a returning user. */
@RunWith(RobolectricTestRunner::class)
class TemplateListTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("pets_sing_prefs", Context.MODE_PRIVATE)
    private var activity: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        activity?.pause()?.stop()?.destroy()
    }

    private val navController: NavController get() = activity!!.navHost.navController

    /**
     * The nav host's primary navigation fragment is the one for the current destination.
     */
    private val currentFragment: Fragment? get() = activity!!.navHost.childFragmentManager.primaryNavigationFragment

    /**
     * Only fragment destinations carry a class name; for any other kind this gives null.
     */
    private val destinationClass
        get() = (navController.currentDestination as? FragmentNavigator.Destination)?.className

    private val recycler get() = currentFragment!!.requireView().findViewById<RecyclerView>(R.id.rvItems)
    /**
     * The adapter's current list is the data behind the rows on screen.
     */
    private val rows get() = (recycler.adapter as TemplateCategoriesAdapter).currentList

    /** Starts the app as a returning user and waits for the list to show its rows. */
    private fun startList(before: (SharedPreferencesManager) -> Unit = {}) {
        // commit() stores the flag before setup, so start goes to the list, not onboarding.
        prefs.edit().putBoolean("IS_FIRST_LAUNCH_PREF", false).commit()
        // The hook runs after the flag is set and before the activity starts, so seeded data is
        // present at the first load.
        before(SharedPreferencesManager(app))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the template list") { currentFragment is ListFragment && rows.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The cells of the shown row at [position], in screen order. */
    private fun cells(position: Int): List<CustomTemplateView> {
        // A row that is off screen has no view holder, so it is scrolled in and laid out before
        // lookup.
        recycler.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        val row = recycler.findViewHolderForAdapterPosition(position)!!.itemView
        val container = row.findViewById<ViewGroup>(R.id.vendorDetailsPerksContainer)
        // filterIsInstance drops container children that are not template cells.
        return (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<CustomTemplateView>()
    }

    private fun title(position: Int) = recycler.findViewHolderForAdapterPosition(position)!!.itemView
        .findViewById<TextView>(R.id.tvTitle).text.toString()

    /**
     * A cell's view id equals its template's id.
     */
    private fun cellOf(position: Int, model: TemplateModel) = cells(position).first { it.id == model.id }

    private fun firstTemplate(premium: Boolean): Pair<Int, TemplateModel> {
        // The return inside forEachIndexed leaves firstTemplate with the first row, top to bottom,
        // holding a template with the wanted flag.
        rows.forEachIndexed { position, row ->
            row.templates.firstOrNull { it.isPremium == premium }?.let { return position to it }
        }
        throw AssertionError("no bundled template with premium=$premium")
    }

    @Test
    fun listShowsTheBundledCategories() {
        startList()
        val json = app.assets.open("assets/resources/templates.json").bufferedReader().use { it.readText() }
        val bundled = Gson().fromJson(json, TemplateJsonModel::class.java)
        // Only categories with at least one image are expected, in the order templates.json lists
        // them.
        val expected = bundled.categories.filter { category -> bundled.images.any { category in it.categories } }
        assertEquals(expected, rows.map(TemplateCategoryModel::category))
        rows.forEachIndexed { position, row ->
            assertEquals(row.templates.map { it.id }, cells(position).map { it.id })
            assertEquals(row.category, title(position))
        }
    }

    private fun toggleFavourite(position: Int, model: TemplateModel) {
        cellOf(position, model).findViewById<CheckBox>(R.id.cbFavorite).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The row holds [expected] in this order, on screen too, with the first [favourites] checked. */
    private fun assertRow(position: Int, expected: List<TemplateModel>, favourites: Int) {
        assertEquals(expected.map { it.id }, rows[position].templates.map { it.id })
        val shown = cells(position)
        assertEquals(expected.map { it.id }, shown.map { it.id })
        // For example, three cells with favourites = 1 expect checks of [true, false, false].
        assertEquals(List(expected.size) { it < favourites }, shown.map { it.findViewById<CheckBox>(R.id.cbFavorite).isChecked })
    }

    @Test
    fun favouriteMovesATemplateFirstInItsRow() {
        startList()
        // A row with more than two templates, so three can be taken apart.
        val position = rows.indexOfFirst { it.templates.size > 2 }
        val (first, second, third) = rows[position].templates
        toggleFavourite(position, third)
        // Favourites are stored by the path of the template's image URI.
        assertTrue(SharedPreferencesManager(app).getFavoriteModelsSet().contains(third.imageUri!!.path))
        // Checking the third moves it to the front; the others keep their order.
        assertRow(position, listOf(third, first, second), favourites = 1)

        // Once the old rows have left the screen, a new change still shows the new state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        toggleFavourite(position, second)
        // The newest favourite goes first: second, then third, then first, with two checked.
        assertRow(position, listOf(second, third, first), favourites = 2)

        // Unchecking puts it back in its place.
        toggleFavourite(position, second)
        // Unchecking second puts it back after first, as in the bundled order.
        assertRow(position, listOf(third, first, second), favourites = 1)
    }

    @Test
    fun myPetsComesFirstAndCanBeDeleted() {
        val picture = "file:///data/pets/dog.jpg"
        // One user template, id 21, with 34 points at 0.5 each.
        startList { it.setUsersModels(listOf(UserTemplateModel(21, List(34) { 0.5f }, picture))) }
        assertEquals("My pets", rows.first().category)
        val mine = cells(0).single()
        // The delete button shows on user templates and not on bundled ones.
        assertEquals(View.VISIBLE, mine.findViewById<ImageButton>(R.id.ibClose).visibility)
        val bundledCell = cells(1).first()
        assertEquals(View.GONE, bundledCell.findViewById<ImageButton>(R.id.ibClose).visibility)

        cells(0).single().findViewById<ImageButton>(R.id.ibClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(SharedPreferencesManager(app).getUsersModels().isEmpty())
        assertTrue(rows.none { it.category == "My pets" })
        // Row 0's title now shows the first remaining category, so the row view was rebound.
        assertEquals(rows.first().category, title(0))
    }

    @Test
    fun myPetsTemplateOpensThePlayerWithItsPictureAndPoints() {
        val picture = "file:///data/pets/cat.jpg"
        // Points go from 0 up to 33/34, so a change in order or values would show in the float
        // array argument.
        val points = List(34) { it / 34f }
        startList { it.setUsersModels(listOf(UserTemplateModel(21, points, picture))) }
        cells(0).single().performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("com.cyberex.singpets.ui.player.PlayerFragment", destinationClass)
        val args = navController.currentBackStackEntry!!.arguments!!
        assertEquals(21, args.getInt("templateId"))
        assertTrue(args.getBoolean("isUserTemplate"))
        assertEquals(picture, args.getString("texturePath"))
        assertEquals(points, args.getFloatArray("points")!!.toList())
    }

    @Test
    fun freeTemplateOpensThePlayer() {
        startList()
        val (position, free) = firstTemplate(premium = false)
        cellOf(position, free).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("com.cyberex.singpets.ui.player.PlayerFragment", destinationClass)
        val args = navController.currentBackStackEntry!!.arguments!!
        assertEquals(free.id, args.getInt("templateId"))
        assertFalse(args.getBoolean("isUserTemplate"))
    }

    @Test
    fun premiumTemplateOpensThePaywallThenThePlayer() {
        startList()
        val (position, premium) = firstTemplate(premium = true)
        cellOf(position, premium).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The premium template's id is stored before the paywall opens, so the list knows which
        // template to open afterwards.
        assertEquals(premium.id, prefs.getInt("PET_TEMPLATE_ID_PREF", 0))
        assertEquals("list_template", navController.currentBackStackEntry!!.arguments!!.getString("fromAction"))
        val paywall = currentFragment as OnboardingFragment

        // Closing the paywall answers the list, which then opens the player with that template.
        paywall.closeClicked()
        // The player opens asynchronously after the paywall closes, hence a wait rather than a
        // single idle.
        waitFor("the player") { destinationClass == "com.cyberex.singpets.ui.player.PlayerFragment" }
        assertEquals(premium.id, navController.currentBackStackEntry!!.arguments!!.getInt("templateId"))
    }

    @Test
    fun premiumUserOpensAPremiumTemplateDirectly() {
        startList()
        // With billing marked as paid, the premium template skips the paywall.
        PaidBilling.setPaid()
        val (position, premium) = firstTemplate(premium = true)
        cellOf(position, premium).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("com.cyberex.singpets.ui.player.PlayerFragment", destinationClass)
        assertEquals(premium.id, navController.currentBackStackEntry!!.arguments!!.getInt("templateId"))
    }

    @Test
    fun addMyPictureOpensImageSelectWithNoImageYet() {
        startList()
        currentFragment!!.requireView().findViewById<View>(R.id.btnAddMyPicture).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("com.cyberex.singpets.ui.imageSelect.ImageSelectFragment", destinationClass)
        // An empty imageUri argument means no picture has been chosen yet.
        assertEquals("", navController.currentBackStackEntry!!.arguments!!.getString("imageUri"))
    }

    @Test
    fun settingsSwitchesAreStoredAndShownAgain() {
        startList()
        currentFragment!!.requireView().findViewById<ImageButton>(R.id.ibSettings).performClick()
        // Both checks are needed, because the fragment is primary before its view exists.
        waitFor("settings") { currentFragment is SettingsFragment && currentFragment!!.view != null }

        // Each switch id maps to the preference key it stores.
        val keys = mapOf(
            R.id.switchAutoPlay to "IS_AUTOPLAY_PREF",
            R.id.switchRepeatHints to "IS_REPEAT_HINTS_PREF",
            R.id.switchFace to "IS_FACE_MIRRORING_PREF",
            R.id.switchBlinking to "IS_BLINKING_PREF",
            R.id.switchHeadMovement to "IS_HEAD_MOVEMENT_PREF",
            R.id.switchShowTeeth to "IS_TEETH_VISIBLE_PREF",
            R.id.switchShowTongue to "IS_TONGUE_VISIBLE_PREF",
        )
        val view = currentFragment!!.requireView()
        // Teeth show by default, the rest start off.
        keys.forEach { (id, key) ->
            assertEquals(key, key == "IS_TEETH_VISIBLE_PREF", view.findViewById<SwitchCompat>(id).isChecked)
        }
        // One click per switch flips each of them once.
        keys.keys.forEach { view.findViewById<SwitchCompat>(it).performClick() }
        // The getBoolean default matches the screen default, so a key never written would fail the
        // flipped expectation.
        keys.forEach { (_, key) -> assertEquals(key, key != "IS_TEETH_VISIBLE_PREF", prefs.getBoolean(key, key == "IS_TEETH_VISIBLE_PREF")) }
        // Get all is not among the stored switches and stays unchecked.
        assertFalse(view.findViewById<SwitchCompat>(R.id.switchGetAll).isChecked)

        // Back to the list and in again: the screen shows what was stored.
        view.findViewById<ImageButton>(R.id.ibBack).performClick()
        waitFor("the list") { currentFragment is ListFragment }
        currentFragment!!.requireView().findViewById<ImageButton>(R.id.ibSettings).performClick()
        waitFor("settings again") { currentFragment is SettingsFragment && currentFragment!!.view != null }
        val again = currentFragment!!.requireView()
        keys.forEach { (id, key) ->
            assertEquals(key, key != "IS_TEETH_VISIBLE_PREF", again.findViewById<SwitchCompat>(id).isChecked)
        }

        // "Get all" opens the paywall.
        again.findViewById<View>(R.id.containerGetAll).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(currentFragment is OnboardingFragment)
        // The paywall learns it was opened from settings through the fromAction argument.
        assertEquals("settings", navController.currentBackStackEntry!!.arguments!!.getString("fromAction"))
    }
}
