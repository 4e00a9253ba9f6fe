/*
 * Opens the songs, effects and masks sheets from the player, taps rows in their lists and follows
 * each choice into the repository, the preferences and the player. The adapter lists fill
 * asynchronously, so the tests wait on currentList before reading positions. tapRow measures and
 * lays out a list by hand before it asks for a view holder. The no-effect test opens its sheet
 * directly through the nav controller and listens for the player's result key itself, so it runs
 * without a player.
 */
package com.cyberex.singpets.sheets

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.cyberex.singpets.App
import com.cyberex.singpets.R
import com.cyberex.singpets.render.model.PetsTrackState.ERenderOperation
import com.cyberex.singpets.testutil.PlayerScreenTest
import com.cyberex.singpets.testutil.idle
import com.cyberex.singpets.testutil.waitFor
import com.cyberex.singpets.ui.player.effects.EffectsFragment
import com.cyberex.singpets.ui.player.masks.MasksFragment
import com.cyberex.singpets.ui.player.songs.SongsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The songs, effects and masks sheets, opened from the player's buttons over the app's own start,
 * with their choices followed into the player.
 */
@RunWith(RobolectricTestRunner::class)
class SheetsTest : PlayerScreenTest() {

    /** Taps [button] and returns the sheet it opens. */
    private inline fun <reified T : DialogFragment> openSheet(button: View): T {
        // single() fails if the tap opened no sheet or more than one.
        button.performClick()
        idle()
        return navHost().childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** Lays the list out and taps the row at [position]. */
    private fun tapRow(list: RecyclerView, position: Int) {
        // Holders exist only after a layout; the tapped row must fit within the 1920 px height.
        list.measure(1080, 1920)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun songsShowByCategoryAndTheChosenSongPlaysInThePlayer() {
        val player = openPlayer()
        val sheet = openSheet<SongsFragment>(player.binding.ibMusic)
        // Distinct categories in first-seen order; at least two are needed so tab 1 exists.
        val categories = repo.songsUiList.value.flatMap { it.songCategories ?: listOf() }.distinct()
        assertTrue(categories.size > 1)
        waitFor("tabs") { sheet.binding.tabLayout.tabCount == categories.size }

        // Restarting the sheet adds no second set of tabs
        activity.pause().stop().restart().start().resume()
        idle()
        assertEquals(categories.size, sheet.binding.tabLayout.tabCount)

        val category = categories[1]
        sheet.binding.tabLayout.getTabAt(1)!!.select()
        // The expected list is every song in that category, in the repository's order.
        val inCategory = repo.songsUiList.value.filter { it.songCategories!!.contains(category) }.map { it.songPath }
        waitFor("filtered list") { sheet.songsAdapter.currentList.map { it.songPath } == inCategory }

        val shown = sheet.songsAdapter.currentList
        // The first available song that is not active, so tapping it changes the active song.
        val position = shown.indexOfFirst { it.isAssetsFilesExist && !it.isActive }
        val song = shown[position]
        tapRow(sheet.binding.rvSongs, position)
        // Choosing a song closes the sheet and saves both the song and its category.
        assertFalse(sheet.isAdded)
        assertEquals(song.songPath, repo.getActiveSong().songPath)
        assertEquals(category, App.component.sharedPreferencesManager.mPrefs.getString("SELECTED_SONG_CATEGORY_PREF", null))
        // The player loads the new song asynchronously.
        waitFor("song loaded") {
            player.exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri == Uri.parse("asset:///assets/music/${song.songPath}")
        }
        assertEquals("assets/trackingSeq/${song.animations.first()}", player.mMaskRenderer!!.mRenderer.render.trackState.mAnimation)

        // Opened again, the sheet comes back on the saved category
        val again = openSheet<SongsFragment>(player.binding.ibMusic)
        waitFor("restored category") {
            again.binding.tabLayout.selectedTabPosition == 1 && again.songsAdapter.currentList.map { it.songPath } == inCategory
        }
    }

    @Test
    fun aChosenEffectReachesThePlayer() {
        val player = openPlayer()
        val sheet = openSheet<EffectsFragment>(player.binding.ibEffects)
        waitFor("effects") { sheet.effectsAdapter.currentList.isNotEmpty() }
        val effects = sheet.effectsAdapter.currentList
        // A real effect (non-empty path, asset present, not active), so the player has a video to
        // set.
        val position = effects.indexOfFirst { it.path.isNotEmpty() && it.isAssetsFileExist && !it.isActive }
        tapRow(sheet.binding.rvEffects, position)
        assertFalse(sheet.isAdded)
        // The choice reaches the player's view model, then the effect player gets its data source.
        waitFor("effect in the player") { player.viewModel.activeUiEffect.value?.name == effects[position].name }
        waitFor("effect video set") { player.binding.effectPlayer.isDataSourceSet }
    }

    @Test
    fun noEffectFiresItsClickOnce() {
        val results = mutableListOf<Bundle>()
        // Collects every result sent under the player's key, with the activity as lifecycle owner.
        navHost().childFragmentManager.setFragmentResultListener("PLAYER_RESULT_LISTENER_KEY", activity.get()) { _, bundle ->
            results.add(bundle)
        }
        navHost().navController.navigate(R.id.effectsFragment)
        idle()
        val sheet = navHost().childFragmentManager.fragments.filterIsInstance<EffectsFragment>().single()
        waitFor("effects") { sheet.effectsAdapter.currentList.isNotEmpty() }
        // The no-effect row is the one with an empty path.
        val position = sheet.effectsAdapter.currentList.indexOfFirst { it.path.isEmpty() }
        tapRow(sheet.binding.rvEffects, position)
        // Exactly one result: a click handler that fired twice would give two.
        assertEquals(1, results.size)
        // The no-effect entry becomes the single active effect in the repository.
        assertEquals(sheet.effectsAdapter.currentList[position].name, repo.effectsUiList.value.single { it.isActive }.name)
    }

    @Test
    fun aChosenMaskIsSavedAndPutOnByTheRenderer() {
        val player = openPlayer()
        val trackState = player.mMaskRenderer!!.mRenderer.render.trackState
        val sheet = openSheet<MasksFragment>(player.binding.ibMask)
        val types = sheet.viewModel.types
        assertTrue(types.size > 1)
        // The first type starts checked.
        waitFor("first type") { sheet.typesAdapter.currentList.firstOrNull()?.isChecked == true }

        // Tapping the second type filters the masks to that type's id.
        tapRow(sheet.binding.rvTypes, 1)
        waitFor("masks of the second type") {
            sheet.typesAdapter.currentList[1].isChecked && sheet.masksAdapter.currentList.all { it.typeId == types[1].id }
        }
        val mask = sheet.masksAdapter.currentList.first()
        // Clears the queue, so the check below sees only the mask change.
        trackState.orderOperations.clear()
        tapRow(sheet.binding.rvMasks, 0)
        assertTrue(repo.getSelectedMasks().contains(mask.name))
        waitFor("selection shown") { sheet.masksAdapter.currentList.first().isSelected }
        waitFor("mask on the renderer") { trackState.orderOperations.any { it.first == ERenderOperation.EChangeMasks } }
        // The current masks hold one entry per mask type; the entry for this type now has the
        // chosen name.
        assertEquals(mask.name, trackState.mCurrentMasks.single { it.mMaskType.value == mask.typeId }.mName)
    }
}
