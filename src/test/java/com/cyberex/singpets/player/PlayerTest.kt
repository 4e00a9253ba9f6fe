/*
 * Exercises the player screen under Robolectric, checking the render track state, the ExoPlayer
 * media item, the screen's views and the shared preferences. Each test opens the player through
 * the base class, which first syncs the bundled content. GL work is imitated by calling the
 * renderer's surface and frame callbacks on a separate thread while the main looper keeps being
 * pumped. Preferences are written with commit before the player opens, so the fragment reads the
 * new values when it starts. Sheet results are sent through the nav host's child fragment manager
 * under the player's result key.
 */
package com.cyberex.singpets.player

import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.cyberex.singpets.App
import com.cyberex.singpets.R
import com.cyberex.singpets.render.model.PetsTrackState.ERenderOperation
import com.cyberex.singpets.render.ui.MaskRendererView
import com.cyberex.singpets.testutil.PlayerScreenTest
import com.cyberex.singpets.testutil.idle
import com.cyberex.singpets.testutil.waitFor
import com.cyberex.singpets.ui.player.PlayerFragment
import com.google.android.exoplayer2.Player
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player screen, opened through the nav graph over the app's own start. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest : PlayerScreenTest() {

    /**
     * A getter, so every access reads App.component as it is at that moment.
     */
    private val prefs get() = App.component.sharedPreferencesManager.mPrefs

    /** Runs the GL surface's first frame on a thread of its own, as the GL thread would. */
    private fun firstFrame(view: MaskRendererView) = onGlThread {
        // Both GL arguments are null; the tests rely on the renderer not dereferencing them.
        view.mRenderer.onSurfaceCreated(null, null)
        view.mRenderer.onDrawFrame(null)
    }

    /**
     * Joins for only 5 ms at a time and idles the main looper between joins. Work the block posts
     * to the main thread, or waits on, can then run while the thread is alive; a plain join would
     * block the looper and could hang. The last idle drains posts made just before the thread
     * ended.
     */
    private fun onGlThread(block: () -> Unit) {
        val thread = Thread(block)
        thread.start()
        while (thread.isAlive) {
            idle()
            thread.join(5)
        }
        idle()
    }

    /**
     * Keeps only the operation kind of each queued pair, in queue order.
     */
    private fun PlayerFragment.operations() = mMaskRenderer!!.mRenderer.render.trackState.orderOperations.map { it.first }

    @Test
    fun bundledTemplateShowsThePetWithSongAnimationAndEffect() {
        repo.setEffect("Happy2")
        // commit writes synchronously, so the value is stored before the player reads it.
        prefs.edit().putBoolean("IS_TONGUE_VISIBLE_PREF", true).commit()
        val template = bundledTemplate()
        val player = openPlayer("templateId" to template.id)

        // The renderer view is expected to be the preview frame's first child.
        val view = player.binding.flPreviewPets.getChildAt(0) as MaskRendererView
        val state = view.mRenderer.render.trackState
        assertTrue(state.mIsDefault)
        // For a bundled template the track state keeps only the image URI's last path segment,
        // e.g. a URI ending in images/cat.png gives cat.png.
        assertEquals(template.imageUri!!.lastPathSegment, state.mImage)
        // The static pet picture shows until the first frame is drawn (it is GONE after firstFrame
        // below).
        assertEquals(View.VISIBLE, player.binding.ivPetImage.visibility)
        assertEquals(1, state.mTeethState)
        assertEquals(1, state.mTongueState)

        val song = repo.getActiveSong()
        assertEquals(Uri.parse("asset:///assets/music/${song.songPath}"), player.exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri)
        assertEquals("assets/trackingSeq/${song.animations.first()}", state.mAnimation)
        assertTrue(state.mAnimationFromAssets)

        // The effect video's data source is set asynchronously, so the test waits for it.
        waitFor("effect set") { player.binding.effectPlayer.isDataSourceSet }
        assertEquals(View.VISIBLE, player.binding.effectPlayer.visibility)

        firstFrame(view)
        // Drawing the first frame consumes every queued operation and creates the image texture.
        assertTrue(state.orderOperations.isEmpty())
        assertTrue(view.mRenderer.mImageTexture != null)
        assertEquals(View.GONE, player.binding.ivPetImage.visibility)
    }

    @Test
    fun userTemplateGivesTheRenderItsPictureAndPoints() {
        val picture = File(activity.get().cacheDir, "pet.png")
        // A real file is copied from a bundled asset, so the file URI handed to the player points
        // at a readable picture.
        activity.get().assets.open("assets/images/cat1.png").use { input -> picture.outputStream().use { input.copyTo(it) } }
        // 36 values: 1.0, 2.0, … 36.0.
        val points = FloatArray(36) { it.toFloat() + 1f }
        val path = Uri.fromFile(picture).toString()
        val player = openPlayer("isUserTemplate" to true, "points" to points, "texturePath" to path)

        val view = player.mMaskRenderer!!
        val state = view.mRenderer.render.trackState
        assertFalse(state.mIsDefault)
        assertEquals(path, state.mImage)
        // The render stores 36 + 2 = 38 values: two leading zeros, then the given points as
        // doubles (1.0, 2.0, …).
        assertEquals(38, state.mPoints.size)
        assertEquals(listOf(0.0, 0.0, 1.0, 2.0), state.mPoints.take(4))

        firstFrame(view)
        assertTrue(state.orderOperations.isEmpty())
        assertEquals(View.GONE, player.binding.ivPetImage.visibility)

        // A drag on the preview moves the mask; y counts from the bottom
        val preview = player.binding.flPreviewPets
        // A drag from (100, 100) to (104, 108). The mask params become x, the view height minus y,
        // dx = 4 and dy = -8, because y is flipped; the fifth value is 1.0.
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
        preview.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 104f, 108f, 0))
        assertEquals(listOf(100.0, preview.height - 100.0, 4.0, -8.0, 1.0), state.mNewMaskParams.toList())
        assertEquals(ERenderOperation.EChangeMaskParams, state.orderOperations.last().first)

        // Losing the surface keeps the mask placement for the same picture only
        onGlThread { view.mRenderer.onDrawFrame(null); view.mRenderer.onSurfaceDestroyed() }
        assertEquals(3, state.mMaskTransformParams.size)
        // The image is switched before the surface goes away, so the saved placement is cleared
        // rather than kept.
        onGlThread {
            view.mRenderer.onSurfaceCreated(null, null)
            view.mRenderer.onDrawFrame(null)
            state.mImage = "another.png"
            view.mRenderer.onSurfaceDestroyed()
        }
        assertEquals(0, state.mMaskTransformParams.size)
    }

    @Test
    fun playAndPauseDriveTheSongAndTheAnimation() {
        val player = openPlayer()
        // Clears the operations queued while opening, so the later assertions see only those from
        // play and pause.
        player.mMaskRenderer!!.mRenderer.render.trackState.orderOperations.clear()

        player.binding.ibPlay.performClick()
        assertTrue(player.exoPlayer!!.playWhenReady)
        waitFor("playing") { player.exoPlayer!!.isPlaying }
        idle()
        assertEquals(View.GONE, player.binding.ibPlay.visibility)
        assertTrue(player.operations().contains(ERenderOperation.EPlayAnimation))
        // The song lasts 1.15 s: the seek bar counts whole seconds
        assertEquals("0:01", player.binding.tvRecDuration.text.toString())
        assertEquals(1, player.binding.seekBar.max)

        // The default "no effect" starts no effect video
        assertFalse(player.binding.effectPlayer.isDataSourceSet)
        assertEquals(View.GONE, player.binding.effectPlayer.visibility)
        // A tap anywhere on the root pauses both the song and the animation.
        player.binding.root.performClick()
        idle()
        assertFalse(player.exoPlayer!!.playWhenReady)
        assertEquals(ERenderOperation.EPauseAnimation, player.operations().last())
        assertEquals(View.VISIBLE, player.binding.ibPlay.visibility)

        // A ready player resumes where it stopped
        val position = player.exoPlayer!!.currentPosition
        player.binding.ibPlay.performClick()
        assertTrue(player.exoPlayer!!.playWhenReady)
        assertTrue(player.exoPlayer!!.currentPosition >= position)
        assertEquals(ERenderOperation.EPlayAnimation, player.operations().last())
    }

    @Test
    fun autoplayRestartsTheSongAtItsEnd() {
        // Autoplay must be stored before the player opens.
        prefs.edit().putBoolean("IS_AUTOPLAY_PREF", true).commit()
        val player = openPlayer()
        var ends = 0
        // Counts transitions into STATE_ENDED from the moment the player is open.
        player.exoPlayer!!.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) ends++
            }
        })
        player.binding.ibPlay.performClick()
        waitFor("song ended") { ends == 1 }
        idle()
        // At the end the progress animation is reset and playback is requested again.
        assertTrue(player.operations().contains(ERenderOperation.EResetProgressAnimation))
        assertTrue(player.exoPlayer!!.playWhenReady)
        waitFor("playing again") { player.exoPlayer!!.isPlaying }

        // Without autoplay the song stops at its end
        prefs.edit().putBoolean("IS_AUTOPLAY_PREF", false).commit()
        waitFor("second end") { ends == 2 }
        idle()
        assertFalse(player.exoPlayer!!.isPlaying)
        assertEquals(View.VISIBLE, player.binding.ibPlay.visibility)
    }

    @Test
    fun tutorialHintsAdvanceFromMusicToShare() {
        val player = openPlayer()
        val plate = player.binding.tvTutorialPlate
        // The first hint points to the music button.
        waitFor("music hint") { plate.visibility == View.VISIBLE }
        assertEquals(player.getString(R.string.music_tutorial), plate.text)

        // Each button hides the hint while its sheet is open; the pair holds the hint expected
        // after that sheet closes.
        val steps = listOf(
            player.binding.ibMusic to R.string.mask_tutorial,
            player.binding.ibMask to R.string.effects_tutorial,
            player.binding.ibEffects to R.string.share_tutorial
        )
        for ((button, next) in steps) {
            button.performClick()
            idle()
            assertEquals(View.INVISIBLE, plate.visibility)
            // Closing the sheet brings the player's next hint
            navHost().childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dismiss()
            idle()
            waitFor("next hint") { plate.visibility == View.VISIBLE }
            assertEquals(player.getString(next), plate.text)
        }

        player.binding.ibShare.performClick()
        idle()
        assertEquals(View.INVISIBLE, plate.visibility)
        // Tapping share ends the tutorial: the passed flag is set and the step goes back to 0.
        assertTrue(prefs.getBoolean("IS_TUTORIAL_PASSED_PREF", false))
        assertEquals(0, App.component.sharedPreferencesManager.tutorialStep)
    }

    @Test
    fun sheetChoicesReachThePlayerAndHomeLeavesIt() {
        val player = openPlayer()
        val state = player.mMaskRenderer!!.mRenderer.render.trackState
        // Sends a sheet's result the way a sheet would, on the nav host's child fragment manager
        // under the player's key, then lets it be handled.
        val send = { bundle: android.os.Bundle ->
            navHost().childFragmentManager.setFragmentResult("PLAYER_RESULT_LISTENER_KEY", bundle)
            idle()
        }

        // The songs sheet closed without a new song: nothing restarts
        send(bundleOf("SET_SONG_EVENT_BUNDLE_KEY" to "SET_SONG_EVENT_BUNDLE_KEY"))
        assertFalse(player.exoPlayer!!.playWhenReady)

        // Any song with its asset files present that is not the active one, so switching really
        // changes the song.
        val other = repo.songsUiList.value.first { it.isAssetsFilesExist && it.songPath != repo.getActiveSong().songPath }
        repo.setActiveSong(other.songPath, null)
        // The same event now finds a different active song, so it reloads the media item and the
        // animation and starts playing.
        send(bundleOf("SET_SONG_EVENT_BUNDLE_KEY" to "SET_SONG_EVENT_BUNDLE_KEY"))
        assertEquals(Uri.parse("asset:///assets/music/${other.songPath}"), player.exoPlayer!!.currentMediaItem!!.localConfiguration!!.uri)
        assertEquals("assets/trackingSeq/${other.animations.first()}", state.mAnimation)
        assertTrue(player.exoPlayer!!.playWhenReady)

        player.binding.ibHome.performClick()
        idle()
        // Home removes the player from the nav host.
        assertTrue(navHost().childFragmentManager.fragments.none { it is PlayerFragment })
    }
}
