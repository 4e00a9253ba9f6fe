/*
 * Covers sharing from the player: the premium check, the storage permission flow, the
 * screen-capture consent, the recorder's foreground service and the merge of the recording with
 * the song's audio. System dialogs are answered through Robolectric shadows. The permission and
 * capture requests are read back as activities started for a result and answered with
 * receiveResult. Premium comes from PaidBilling, and storage is granted on the application shadow
 * before the player opens. The full recording test runs real ffmpeg and ffprobe processes, so both
 * must be on the PATH; ffmpeg writes a short video into the recorder's file and ffprobe inspects
 * the merged result.
 */
package com.cyberex.singpets.record

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.IMediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Binder
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.cyberex.singpets.App
import com.cyberex.singpets.R
import com.cyberex.singpets.data.ContentJsonParser
import com.cyberex.singpets.data.DataRepositoryImpl
import com.cyberex.singpets.testutil.PaidBilling
import com.cyberex.singpets.testutil.PlayerScreenTest
import com.cyberex.singpets.testutil.idle
import com.cyberex.singpets.testutil.waitFor
import com.cyberex.singpets.utils.scrcast.recorder.RecorderService
import com.cyberex.singpets.utils.scrcast.recorder.RecordingState
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast

/** Record and share from the player, opened through the nav graph over the app's own start. */
@RunWith(RobolectricTestRunner::class)
class RecordShareTest : PlayerScreenTest() {

    /**
     * The single permission that every storage request here is expected to name.
     */
    private val storage = Manifest.permission.WRITE_EXTERNAL_STORAGE

    /**
     * stderr is merged into stdout, so a failure message carries all output. The output is read to
     * the end before waitFor, so a full pipe cannot stall the process. A non-zero exit code throws
     * with that output.
     */
    private fun run(vararg command: String): String {
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        check(process.waitFor() == 0) { output }
        return output
    }

    /** Answers the system's permission dialog for the storage request the player made. */
    private fun answerPermission(granted: Boolean, rationale: Boolean) {
        // The request arrives as an activity started for a result with the platform's permission
        // action, carrying the asked-for names.
        val request = shadowOf(activity.get()).nextStartedActivityForResult.intent
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.action)
        val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        assertEquals(listOf(storage), names.toList())
        // The rationale flag is set before answering, because after a denial the player chooses
        // between a toast, the explanation and the settings dialog by this flag.
        shadowOf(activity.get().packageManager).setShouldShowRequestPermissionRationale(storage, rationale)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The answer carries the names and the results as parallel arrays, in the same order as
        // the request.
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result))
        shadowOf(activity.get()).receiveResult(request, Activity.RESULT_OK, answer)
        idle()
    }

    /** The recorder's request for the user's consent in the system's capture dialog. */
    private fun consentRequest() = shadowOf(activity.get()).nextStartedActivityForResult!!.also {
        // Checks the started activity against the system's own capture intent, so it is the
        // consent dialog and not some other request.
        val capture = activity.get().getSystemService(MediaProjectionManager::class.java)!!.createScreenCaptureIntent()
        assertEquals(capture.component, it.intent.component)
    }

    /**
     * Null when no dialog has been shown.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun premiumShareRecordsWithTheSongAndSavesTheMergedVideo() {
        PaidBilling.setPaid()
        shadowOf(activity.get().application).grantPermissions(storage)
        val player = openPlayer()
        val main = activity.get()
        val recorder = main.recorder!!

        player.binding.ibShare.performClick()
        idle()
        // The buttons hide as soon as sharing starts.
        assertEquals(View.GONE, player.binding.llButtons.visibility)

        // The user agrees in the system's capture dialog
        val consent = consentRequest()
        // A Binder whose local interface is a default IMediaProjection, so a projection can be
        // built from the result without the system service.
        val projection = object : Binder() {
            override fun queryLocalInterface(descriptor: String) = IMediaProjection.Default()
        }
        // The binder goes under the extra that the platform's projection manager reads from the
        // consent result.
        val data = Intent().putExtras(Bundle().apply { putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", projection) })
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, data)

        // The system starts the foreground service; after the start delay the capture runs
        val serviceIntent = shadowOf(main.application).nextStartedService
        val service = Robolectric.buildService(RecorderService::class.java, serviceIntent).create().startCommand(0, 1).get()
        assertEquals("1337", shadowOf(service).lastForegroundNotification.channelId)
        // One second of simulated time covers the recorder's start delay.
        idle(1000)
        assertEquals(RecordingState.Recording, recorder.state)
        waitFor("song playing") { player.exoPlayer!!.isPlaying }

        // The capture's file gets a real short video of the recorder's size
        val recordings = File(main.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "PetsSingRecords")
        val recording = recordings.listFiles()!!.single()
        // -y overwrites the recorder's file with a 1 s red clip at the recorder's width and
        // height, so the merge gets a valid video.
        run(
            "ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
            "-i", "color=red:s=${main.recorderWidth}x${main.recorderHeight}:d=1", "-pix_fmt", "yuv420p", recording.path
        )

        // The song's end stops the recording; the merge saves and scans the video
        waitFor("merged video scanned") { ShadowMediaScannerConnection.getSavedPaths().isNotEmpty() }
        idle()
        val merged = File(ShadowMediaScannerConnection.getSavedPaths().single())
        val moviesDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "PetsSingRecords")
        assertEquals(moviesDir, merged.parentFile)
        val song = repo.getActiveSong().songPath
        // The merged name is the song name without its extension plus the recording's name, e.g.
        // party.mp3 and record_1.mp4 give partyrecord_1.mp4.
        assertEquals(song.substringBeforeLast(".") + recording.name, merged.name)
        val streams = run("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0", merged.path)
        // Blank lines are dropped and the list sorted, so the order of the streams does not
        // matter; one audio and one video stream are expected.
        assertEquals(listOf("audio", "video"), streams.lines().filter { it.isNotBlank() }.sorted())

        // The raw recording and the song's copy are gone; sharing is offered again
        assertFalse(recording.exists())
        assertFalse(File(main.cacheDir, song).exists())
        assertEquals(RecordingState.Idle, recorder.state)
        assertEquals(View.GONE, player.binding.pbMerge.visibility)
        assertEquals(View.VISIBLE, player.binding.llButtons.visibility)
    }

    @Test
    fun refusedCaptureShowsSharingAgain() {
        PaidBilling.setPaid()
        shadowOf(activity.get().application).grantPermissions(storage)
        val player = openPlayer()
        player.binding.ibShare.performClick()
        idle()
        val consent = consentRequest()
        // A cancelled consent with no data puts the recorder in Cancel, starts no service, shows
        // the buttons again and leaves the song stopped.
        shadowOf(activity.get()).receiveResult(consent.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(RecordingState.Cancel, activity.get().recorder!!.state)
        assertNull(shadowOf(activity.get().application).nextStartedService)
        assertEquals(View.VISIBLE, player.binding.llButtons.visibility)
        assertFalse(player.exoPlayer!!.playWhenReady)
    }

    @Test
    fun recordingOfASongWithoutAudioEndsInTheErrorToast() {
        // A downloaded song whose file is gone from the songs folder
        val parser = DataRepositoryImpl::class.java.getDeclaredField("contentParser").apply { isAccessible = true }.get(repo) as ContentJsonParser
        // Marks party.mp3 as downloaded with a cache path where no file is ever written, so the
        // song has no audio to merge.
        runBlocking { parser.songsDao.setDownloadedMp3Uri("party.mp3", File(activity.get().cacheDir, "party.mp3").path) }
        // The repository's song list updates asynchronously from the DAO.
        waitFor("song cached") { repo.songsUiList.value.any { it.songPath == "party.mp3" && it.cachedMp3Uri != null } }
        repo.setActiveSong("party.mp3", "Fun")
        assertEquals("party.mp3", repo.getActiveSong().songPath)
        val player = openPlayer()
        // 16 zero bytes, which are not a valid video.
        val recording = File(activity.get().cacheDir, "record_1.mp4").apply { writeBytes(ByteArray(16)) }
        // Hides the share buttons as a real share would, so the test can see them come back.
        player.updateShareVisibilityUI(false)

        // What the recorder hands on when a recording is finished
        player.activityViewModel._onRecordingFinishedEvent.trySend(recording)
        idle()
        // The merge fails: an error toast, the recording deleted, nothing scanned and the buttons
        // shown again.
        assertEquals(player.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast())
        assertFalse(recording.exists())
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty())
        assertEquals(View.GONE, player.binding.pbMerge.visibility)
        assertEquals(View.VISIBLE, player.binding.llButtons.visibility)
    }

    @Test
    fun notPremiumShareOpensThePaywallAndSharesAfterPurchase() {
        val player = openPlayer()
        player.binding.ibShare.performClick()
        idle()
        // Without premium, share opens the video onboarding paywall, tagged player_share, and no
        // capture is requested.
        val entry = navHost().navController.currentBackStackEntry!!
        assertEquals(R.id.videoOnboardingFragment, entry.destination.id)
        assertEquals("player_share", entry.arguments?.getString("fromAction"))
        assertNull(shadowOf(activity.get()).nextStartedActivityForResult)

        // Bought (restored) on the paywall: back on the player, sharing goes on
        PaidBilling.setPaid()
        shadowOf(activity.get().application).grantPermissions(storage)
        // Waits until the restore view of the paywall fragment is actually shown.
        waitFor("paywall shown") { navHost().childFragmentManager.primaryNavigationFragment?.view?.findViewById<View>(R.id.tvRestore)?.isShown == true }
        navHost().childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.tvRestore)!!.performClick()
        waitFor("back on the player") { navHost().navController.currentDestination?.id == R.id.playerFragment }
        idle()
        // After the purchase the player shows a success toast, stores premium, requests capture
        // consent and hides the buttons.
        assertEquals(player.getString(R.string.success), ShadowToast.getTextOfLatestToast())
        assertTrue(App.component.sharedPreferencesManager.mPrefs.getBoolean("IS_PREMIUM_PREF", false))
        consentRequest()
        assertEquals(View.GONE, player.binding.llButtons.visibility)
    }

    @Test
    fun storageDeniedForGoodShowsTheSettingsDialog() {
        PaidBilling.setPaid()
        val player = openPlayer()

        // Denied without any explanation due: a toast only
        player.binding.ibShare.performClick()
        idle()
        answerPermission(granted = false, rationale = false)
        assertEquals(player.getString(R.string.permission_not_granted_text), ShadowToast.getTextOfLatestToast())
        assertNull(latestDialog())

        // Denied once: the explanation, whose OK asks again
        player.binding.ibShare.performClick()
        idle()
        answerPermission(granted = false, rationale = true)
        val explanation = latestDialog()!!
        assertEquals(player.getString(R.string.storage_permission_dialog_explanation_text), explanation.message())
        explanation.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        // Denied again for good: the settings dialog, whose OK opens the app's settings
        answerPermission(granted = false, rationale = false)
        val denied = latestDialog()!!
        assertEquals(player.getString(R.string.storage_permission_dialog_denied_text), denied.message())
        // Clears the earlier started activities, so the next one read is the settings screen.
        shadowOf(activity.get()).clearNextStartedActivities()
        denied.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val settings = shadowOf(activity.get()).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings screen opens on the app's own details page, addressed by a package: URI.
        assertEquals("package:${activity.get().packageName}", settings.dataString)
        // The recorder never leaves Idle while the permission is refused.
        assertTrue(activity.get().recorder!!.state == RecordingState.Idle)
    }
}
