/*
 * Checks the data layer in three ways. One test starts MainActivity and waits for the bundled
 * content to reach the repository's flows. Another runs ContentJsonParser on an in-memory Room
 * database, feeding it content.json files packed into throwaway asset zips, to show when a sync
 * replaces the tables. The rest use the repository from the app component to drive user templates
 * and masks. The counts and names expected here come from the content bundled with the tests.
 */
package com.cyberex.singpets.data

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import android.net.Uri
import androidx.room.Room
import com.cyberex.singpets.App
import com.cyberex.singpets.MainActivity
import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.data.db.AppDatabase
import com.cyberex.singpets.di.DaggerAppComponent
import com.cyberex.singpets.render.MaskType
import com.cyberex.singpets.render.RenderNativeCore
import com.cyberex.singpets.ui.player.masks.MaskUiModel
import com.cyberex.singpets.testutil.waitFor
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Bundled content into Room and the repository's lists, user templates and masks. */
@RunWith(RobolectricTestRunner::class)
class ContentDataTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * This is read through the component on each access rather than held in a field.
     */
    private val repository get() = App.component.dataRepository

    @Test
    fun appStartFillsSongsEffectsAndTemplatesFromBundledContent() {
        Robolectric.buildActivity(MainActivity::class.java).setup()

        // Four is the number of songs, and of effects counting "No effect", that the bundled
        // content yields.
        waitFor("songs and effects") { repository.songsUiList.value.size == 4 && repository.effectsUiList.value.size == 4 }
        val songs = repository.songsUiList.value.associateBy { it.songPath }
        // Categories keep the order in which the content file lists them.
        assertEquals(listOf("Sound"), songs.getValue("default.mp3").songCategories)
        assertEquals(listOf("Fun", "Sound"), songs.getValue("march.mp3").songCategories)
        assertTrue(songs.getValue("lullaby.mp3").isAssetsFilesExist)
        // the server-only song has neither bundled files nor a cached copy
        assertEquals(false, songs.getValue("party.mp3").isAssetsFilesExist)
        val effects = repository.effectsUiList.value
        assertEquals(listOf("No effect", "micro", "Happy2", "Stars"), effects.map { it.name })
        // Eps is compared as a double within a tolerance.
        assertEquals(0.25, effects[1].eps, 1e-6)
        // drop(1) skips "No effect", which has no file. Of micro, Happy2 and Stars, only the first
        // two are bundled.
        assertEquals(listOf(true, true, false), effects.drop(1).map { it.isAssetsFileExist })

        repository.setActiveSong("lullaby.mp3", "Calm")
        assertEquals(listOf("lullaby.mp3"), repository.songsUiList.value.filter { it.isActive }.map { it.songPath })
        assertEquals("lullaby.mp3", repository.getActiveSong().songPath)
        // the default song brings its "micro" effect along
        repository.setDefaultSong()
        assertEquals("default.mp3", repository.getActiveSong().songPath)
        assertEquals(listOf("micro"), repository.effectsUiList.value.filter { it.isActive }.map { it.name })

        repository.fetchTemplateCategoriesList()
        // Each category maps to its (icon, premium) pairs, so contents, order and flags compare in
        // one assert. dog2.png shows in both Cats and Dogs, so one template can sit in several
        // categories.
        val categories = repository.templatesCategoriesListSF.value.associate { c -> c.category to c.templates.map { it.iconName to it.isPremium } }
        assertEquals(listOf("cat1.png" to false, "cat2.png" to true, "dog2.png" to true), categories["Cats"])
        assertEquals(listOf("dog1.png" to false, "dog2.png" to true), categories["Dogs"])
    }

    /**
     * A minimal content.json with one song and one effect. Only the version and the song name
     * vary, so a test can tell from the name whether a sync rewrote the songs.
     */
    private fun content(version: Int, songName: String) = """
        {"version": $version,
         "songs": [{"Name": "$songName", "Path": "default.mp3", "Author": "", "Animations": ["default.mp30.bin"], "Effects": ["fx"], "SongCategories": []}],
         "effects": [{"Name": "fx", "Path": "micro.mp4", "Preview": "micro.png", "Alpha": [0, 255, 0], "Eps": 0.4}]}
    """

    /** A context whose assets hold only the given content.json (the asset listings stay the app's). */
    private fun withContent(json: String): Context {
        // A new zip per call, named by nanoTime, so each sync reads exactly the JSON it was given.
        val apk = File(app.cacheDir, "content-${System.nanoTime()}.zip")
        ZipOutputStream(apk.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("assets/assets/content.json"))
            zip.write(json.toByteArray())
            zip.closeEntry()
        }
        // AssetManager has no public constructor or addAssetPath. Reflection builds an empty one
        // and adds the zip as its only source.
        val assets = AssetManager::class.java.getDeclaredConstructor().newInstance()
        AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(assets, apk.path)
        // Only getAssets is overridden. Files, preferences and resources still come from the
        // application.
        return object : ContextWrapper(app) {
            override fun getAssets(): AssetManager = assets
        }
    }

    @Test
    fun syncReloadsOnlyForANewerVersionOrAnEmptyTable() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val prefs = SharedPreferencesManager(app)
        // A stored version of 5 is higher than the first sync's 2, to show that empty tables load
        // regardless of version.
        prefs.mPrefs.edit().putInt("CONTENT_VERSION", 5).commit()
        val api = (App.component as DaggerAppComponent.AppComponentImpl).provideApiInterfaceProvider.get()
        // Each sync builds a fresh parser over a new asset context, but the database and prefs are
        // shared, so state carries from one call to the next.
        suspend fun sync(json: String) = ContentJsonParser(withContent(json), api, prefs, db.effectsDao(), db.songsDao()).syncDataFromAssets()
        suspend fun songNames() = db.songsDao().getAllSongs().map { it.songName }

        // empty tables load even though the stored version is higher
        sync(content(2, "First"))
        assertEquals(listOf("First"), songNames())
        val effects = db.effectsDao().getAllEffects()
        // The parser adds a "No effect" row with an empty path ahead of the file's effects.
        assertEquals(listOf("No effect", "fx"), effects.map { it.name })
        assertEquals(listOf("", "micro.mp4"), effects.map { it.path })
        assertTrue(db.songsDao().getAllSongs().single().isAssetsFilesExist)
        assertEquals(listOf<String>(), db.songsDao().getAllSongs().single().songCategories)

        // the same or an older version changes nothing
        db.songsDao().setIsDownloading("default.mp3", true)
        sync(content(2, "Second"))
        sync(content(1, "Second"))
        assertEquals(listOf("First"), songNames())
        assertTrue(db.songsDao().getAllSongs().single().isDownloading)

        // a newer version replaces both tables
        sync(content(6, "Third"))
        assertEquals(listOf("Third"), songNames())
        // The newer version is stored, so later syncs compare against 6.
        assertEquals(6, prefs.mPrefs.getInt("CONTENT_VERSION", 0))
        assertEquals("No effect", db.effectsDao().getAllEffects().first().name)

        // an empty table reloads at the same version
        db.effectsDao().removeAllEffects()
        sync(content(6, "Fourth"))
        assertEquals(listOf("Fourth"), songNames())
        // Two rows: "No effect" plus fx.
        assertEquals(2, db.effectsDao().getEffectsCount())
        db.close()
    }

    @Test
    fun userTemplatesKeepTheirIdsThroughReAddAndDelete() {
        // Held once so every call below goes to the same repository.
        val repository = repository
        repository.addUserTemplate(listOf(1f, 2f), "file:///pets/a.jpg")
        repository.addUserTemplate(listOf(3f, 4f), "file:///pets/b.jpg")
        // Adding the same picture again updates that template in place: ids stay 21 and 22, and 21
        // now holds the points 5 and 6.
        repository.addUserTemplate(listOf(5f, 6f), "file:///pets/a.jpg")
        repository.fetchTemplateCategoriesList()

        val myPets = repository.templatesCategoriesListSF.value.first()
        assertEquals("My pets", myPets.category)
        assertEquals(listOf(21, 22), myPets.templates.map { it.id })
        assertEquals(listOf(5f, 6f), SharedPreferencesManager(app).getUsersModels().first { it.id == 21 }.points)
        assertEquals(Uri.parse("file:///pets/a.jpg"), repository.getTemplate(21)?.imageUri)

        // After deleting 21, the next template gets 23, so a freed id is not handed out again.
        repository.deleteUserTemplate(21)
        assertNull(repository.getTemplate(21))
        repository.addUserTemplate(listOf(7f, 8f), "file:///pets/c.jpg")
        repository.fetchTemplateCategoriesList()
        assertEquals(listOf(22, 23), repository.templatesCategoriesListSF.value.first().templates.map { it.id })
    }

    @Test
    fun masksComeFromTheShippedMaskFolders() {
        // The render core is set up before the repository's mask list is read.
        val core = RenderNativeCore.getInstance()
        assertNotNull(core)
        core.initRender(app)
        // A mask's name is its full asset folder path. Its type follows the folder above it, such
        // as hat or neck.
        val masks = repository.masks.associate { it.mName to it.mMaskType }
        assertEquals(
            mapOf(
                "assets/masks/moustache/curly" to MaskType.MOUSTACHE, "assets/masks/hat/cap" to MaskType.HAT,
                "assets/masks/glasses/round" to MaskType.GLASSES, "assets/masks/neck/bow" to MaskType.NECK,
                "assets/masks/helmet/knight" to MaskType.HELMET
            ), masks
        )
        val hat = repository.getMaskByName("assets/masks/hat/cap")!!
        assertEquals("file:///android_asset/assets/masks/hat/cap/icon.png", hat.mIconFileName)

        repository.saveMask(MaskUiModel(hat.mName, hat.mIconFileName, MaskType.HAT.value))
        // A hat and a neck mask can be selected together.
        repository.saveMask(MaskUiModel("assets/masks/neck/bow", "", MaskType.NECK.value))
        assertEquals(listOf("assets/masks/hat/cap", "assets/masks/neck/bow"), repository.getSelectedMasks())
        // Choosing the helmet clears both the hat and the neck, so it conflicts with each of them.
        repository.saveMask(MaskUiModel("assets/masks/helmet/knight", "", MaskType.HELMET.value))
        assertEquals(listOf("assets/masks/helmet/knight"), repository.getSelectedMasks())
    }
}
