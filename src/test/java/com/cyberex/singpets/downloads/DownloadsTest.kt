/*
 * Runs the app against a local HTTP content server on the port taken from the content_base_url
 * string. It then follows downloads from the repository or SongsFragmentVM through
 * DownloadsForegroundService into the app's cache folders. Robolectric only records startService
 * calls, so the local waitFor hands each recorded intent to one service controller on every
 * polling round. Tests compare cached files byte for byte with the server's copies, check that
 * failed downloads leave no files, and check that the service stops itself.
 */
package com.cyberex.singpets.downloads

import android.app.Application
import android.os.Looper
import com.cyberex.singpets.App
import com.cyberex.singpets.MainActivity
import com.cyberex.singpets.R
import com.cyberex.singpets.data.download.DownloadsForegroundService
import com.cyberex.singpets.ui.player.songs.SongsFragmentVM
import com.cyberex.singpets.utils.Utils
import com.cyberex.singpets.testutil.waitFor as waitOnLooper
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.URI
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import server.ContentServer

/**
 * Downloads through DownloadsForegroundService from the local content server (stubs/server), with the
 * completion broadcast reaching MainActivity and the repository.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val repo get() = App.component.dataRepository
    /**
     * This is a relative path, so the tests must run with the module root as the working
     * directory.
     */
    private val content = Paths.get("stubs/server/content")
    private var server: HttpServer? = null
    private var activity: ActivityController<MainActivity>? = null
    private var service: ServiceController<DownloadsForegroundService>? = null

    private fun start(contentDir: Path = content) {
        // The port comes from the same base URL the app requests, so its calls reach this server.
        val port = URI(app.getString(R.string.content_base_url)).port
        // The IP table is what the country-code lookup at start is answered from.
        server = ContentServer.start(port, contentDir, Paths.get("stubs/server/ip-table.tsv"))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("bundled content synced") { repo.songsUiList.value.isNotEmpty() && repo.effectsUiList.value.isNotEmpty() }
    }

    @After
    fun tearDown() {
        // The activity is torn down first, then the service, then the server.
        activity?.pause()?.stop()?.destroy()
        service?.destroy()
        server?.stop(0)
    }

    /** Hands the intents the app started to the one service instance, as the system would. */
    private fun runStartedServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            // The service is built and created only for the first intent. Later intents reach that
            // same instance through startCommand, as repeated startService calls do on a device.
            val controller = service ?: Robolectric.buildService(DownloadsForegroundService::class.java, intent).create()
                .also { service = it }
            controller.withIntent(intent).startCommand(0, 0)
        }
    }

    /** Waits as the shared helper does, handing started intents to the service on each round. */
    private fun waitFor(what: String, condition: () -> Boolean) = waitOnLooper(what) { runStartedServices(); condition() }

    /**
     * The server's copy lives under mypetsing_assets/<dir>/<name> in the content root.
     */
    private fun served(dir: String, name: String) = Files.readAllBytes(content.resolve("mypetsing_assets/$dir/$name"))

    private fun nothingDownloading() =
        repo.songsUiList.value.none { it.isDownloading } && repo.effectsUiList.value.none { it.isDownloading }

    private fun assertServiceStopped() {
        // This stays false while no service exists, and becomes true once the service has called
        // stopSelf.
        waitFor("service stopped") { service?.let { shadowOf(it.get()).isStoppedBySelf } == true }
    }

    @Test
    fun remoteSongDownloadsThroughTheServiceAndPlaysFromTheList() {
        start()
        val listVm = SongsFragmentVM(repo, App.component.sharedPreferencesManager)
        // A song without bundled files has to come from the server.
        val song = listVm.filteredSongsUiListSF.value.first { !it.isAssetsFilesExist }
        assertNull(song.cachedMp3Uri)

        listVm.downloadSong(song)
        waitFor("song cached") {
            listVm.filteredSongsUiListSF.value.first { it.songPath == song.songPath }.let { it.cachedMp3Uri != null && it.cachedBinUri != null }
        }
        // The cache paths can show before the downloading flags clear, hence a second wait.
        waitFor("downloads finished") { nothingDownloading() }
        val cached = listVm.filteredSongsUiListSF.value.first { it.songPath == song.songPath }
        // Songs are cached under the "Songs" cache folder by their song path, and animations under
        // "trackingSeq".
        assertEquals(File(Utils.getAppCacheDir(app, "Songs"), song.songPath).absolutePath, cached.cachedMp3Uri)
        assertArrayEquals(served("music", song.songPath), File(cached.cachedMp3Uri!!).readBytes())
        assertEquals(File(Utils.getAppCacheDir(app, "trackingSeq"), song.animations.first()).absolutePath, cached.cachedBinUri)
        assertArrayEquals(served("trackingSeq", song.animations.first()), File(cached.cachedBinUri!!).readBytes())
        // The download ran as a foreground service with a notification.
        assertNotNull(shadowOf(service!!.get()).lastForegroundNotification)
        assertServiceStopped()

        // Tapping it in the list now plays it rather than downloading again
        listVm.setActiveSong(cached, isDismiss = false)
        // Runs the main-thread work that choosing the song posted before the active song is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(cached.cachedMp3Uri, repo.getActiveSong().cachedMp3Uri)
        assertEquals(song.songPath, repo.getActiveSong().songPath)
    }

    @Test
    fun remoteEffectDownloadsAndCanBeChosen() {
        start()
        // The non-empty path skips "No effect"; the song must also have no bundled file.
        val effect = repo.effectsUiList.value.first { it.path.isNotEmpty() && !it.isAssetsFileExist }

        repo.downloadEffect(effect.path)
        waitFor("effect cached") { repo.effectsUiList.value.first { it.path == effect.path }.cachedUri != null }
        waitFor("downloads finished") { nothingDownloading() }
        val cached = repo.effectsUiList.value.first { it.path == effect.path }
        assertEquals(File(Utils.getAppCacheDir(app, "Effects"), effect.path).absolutePath, cached.cachedUri)
        assertArrayEquals(served("VideoEffects", effect.path), File(cached.cachedUri!!).readBytes())
        assertServiceStopped()

        repo.setEffect(cached.name)
        assertTrue(repo.effectsUiList.value.first { it.path == effect.path }.isActive)
    }

    @Test
    fun serverErrorLeavesTheSongNotCached() {
        // The server answers 404 for every file: it has none of them
        start(Files.createTempDirectory("empty-content"))
        val listVm = SongsFragmentVM(repo, App.component.sharedPreferencesManager)
        val song = listVm.filteredSongsUiListSF.value.first { !it.isAssetsFilesExist }

        listVm.downloadSong(song)
        // The service stops itself after a failure too.
        assertServiceStopped()
        waitFor("downloads finished") { nothingDownloading() }

        val after = repo.songsUiList.value.first { it.songPath == song.songPath }
        assertNull(after.cachedMp3Uri)
        assertNull(after.cachedBinUri)
        // A failed download leaves no partial file in either cache folder.
        assertFalse(File(Utils.getAppCacheDir(app, "Songs"), song.songPath).exists())
        assertFalse(File(Utils.getAppCacheDir(app, "trackingSeq"), song.animations.first()).exists())
    }

    @Test
    fun ipLookupAtStartStoresTheCountryCode() {
        start()
        val prefs = App.component.sharedPreferencesManager.mPrefs
        // stubs/server/ip-table.tsv gives the loopback address the country code DE
        waitFor("country code stored") { prefs.getString("LAST_COUNTRY_CODE_PREF", null) != null }
        assertEquals("DE", prefs.getString("LAST_COUNTRY_CODE_PREF", null))
    }
}
