/*
 * Loads the bundled song and effect catalogue from a JSON asset into the database through the two
 * DAOs, and refreshes each row's file-availability fields against the app's files directory and
 * asset folders. syncDataFromAssets parses the JSON and, when needed, rebuilds both tables through
 * updateEffects and updateSongsDb. The update*FilesAvailable methods rewrite the existing rows
 * with fresh cached URIs and asset flags while keeping the other stored fields. Observers see the
 * results through songsFlow and effectsFlow, which are taken from the DAOs when the parser is
 * built.
 */
package com.cyberex.singpets.data

import android.content.Context
import android.util.Log
import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.data.db.dao.EffectsDao
import com.cyberex.singpets.data.db.dao.SongsDao
import com.cyberex.singpets.data.db.entities.EffectEntity
import com.cyberex.singpets.data.db.entities.SongEntity
import com.cyberex.singpets.data.download.SongsDownloadingState
import com.cyberex.singpets.data.network.ApiInterface
import com.cyberex.singpets.utils.Utils
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class ContentJsonParser(
    val context: Context,
    val apiInterface: ApiInterface,
    val sharedPref: SharedPreferencesManager,
    val effectsDao: EffectsDao,
    val songsDao: SongsDao
) {

    companion object {
        var TAG: String = ContentJsonParser::class.java.simpleName
    }

    public val songsFlow = songsDao.getAllSongsFlow()
    public val effectsFlow = effectsDao.getAllEffectsFlow()

    /**
     * Placeholder row named from preferences, with an empty path and no files; updateEffects puts
     * it first in every list it writes.
     */
    val noEffect = EffectEntity(
        sharedPref.noEffectName,
        "",
        null,
        "",
        listOf(),
        0.0,
        null,
        isDownloading = false,
        isAssetsFileExist = false
    )

    var downloadingEffectsList: ArrayList<String> = arrayListOf()

    /**
     * Source of truth for song download state; both song methods copy isDownloading from here, not
     * from the stored column.
     */
    val songsDownloadingState = SongsDownloadingState()

    /**
     * Writes only the database column; a later updateSongFilesAvailable replaces it with the value
     * from songsDownloadingState.
     */
    suspend fun setSongIsDownloading(id: String, isDownloading: Boolean) {
        songsDao.setIsDownloading(id, isDownloading)
    }

    suspend fun syncDataFromAssets() {
        try {
            val inputStream = context.assets.open("assets/content.json")
            val gson = Gson()
            val jsonString = inputStream.bufferedReader().use { it.readText() }
            // The Guava TypeToken only supplies the reflected Type that Gson needs to build a
            // ContentModel.
            val type = object : TypeToken<ContentModel>() {}.type
            val contentModel = gson.fromJson<ContentModel>(jsonString, type)

            // Reload the bundled content when its version is newer or a table is empty
            if (contentModel.version > sharedPref.mPrefs.getInt("CONTENT_VERSION", 0)
                || effectsDao.getEffectsCount() == 0
                || songsDao.getSongsCount() == 0
            ) {
                // Effects are written before songs, and the version is saved only after both
                // succeed, so a failure leaves the old version and the next call retries. For
                // example, a stored 0 and a bundled 3 reload everything, while a stored 3 reloads
                // only if a table is empty.
                updateEffects(contentModel.effects)
                updateSongsDb(contentModel.songs)
                sharedPref.mPrefs.edit().putInt("CONTENT_VERSION", contentModel.version).apply()
            }

        } catch (e: JsonSyntaxException) {
            // Parse and I/O errors are logged and swallowed, so the caller gets no signal that
            // nothing was loaded.
            Log.e(TAG, e.stackTraceToString())
        } catch (e: Exception) {
            Log.e(TAG, e.stackTraceToString())
        }
    }

    suspend fun updateEffectFilesAvailable() {
        // Cached URIs are looked up here by the effect path.
        val pathsAtFilesDir = Utils.getFilesInfoFromDir(context, "Effects")
        // A null listing makes isAssetsFileExist false for every effect.
        val pathsInAssets = context.resources.assets.list("assets/videoeffects/")
        val effectsFromDB = effectsDao.getAllEffects()
        val updatedEffects = effectsFromDB.map { effect ->
            EffectEntity(
                name = effect.name,
                path = effect.path,
                cachedUri = pathsAtFilesDir.get(effect.path),
                preview = effect.preview,
                alpha = effect.alpha,
                eps = effect.eps,
                epsAndroid = effect.epsAndroid,
                isDownloading = effect.isDownloading,
                isAssetsFileExist = pathsInAssets?.contains(effect.path) ?: false
            )
        }
        // The noEffect row is read back and rewritten as well, since it is stored like any other
        // effect.
        effectsDao.insertEffects(updatedEffects)
    }

    suspend fun updateEffects(effects: List<EffectModel>) {
        val pathsAtFilesDir = Utils.getFilesInfoFromDir(context, "Effects")
        val pathsInAssets = context.resources.assets.list("assets/videoeffects/")
        val newEffectsList = effects.map { effect ->
            EffectEntity(
                name = effect.Name,
                path = effect.Path,
                cachedUri = pathsAtFilesDir.get(effect.Path),
                preview = effect.Preview,
                alpha = effect.Alpha,
                eps = effect.EpsAndroid?.toDouble() ?: effect.Eps,
                epsAndroid = effect.EpsAndroid?.toDouble() ?: effect.Eps,
                isDownloading = false,
                isAssetsFileExist = pathsInAssets?.contains(effect.Path) ?: false
            )
        }
        val newEffectsListWithNone = listOf(noEffect) + newEffectsList
        // Replaces the whole table, so effects missing from the JSON are dropped.
        effectsDao.removeAndInsertEffects(newEffectsListWithNone)
    }


    suspend fun updateSongFilesAvailable() {
        val pathsAtFilesDirSongs = Utils.getFilesInfoFromDir(context, "Songs")
        val pathsInAssetsSongs = context.resources.assets.list("assets/music/")
        val pathsInAssetsAnimations = context.resources.assets.list("assets/trackingSeq/")
        val pathsAtFilesDirAnimations = Utils.getFilesInfoFromDir(context, "trackingSeq")
        val songsFromDB = songsDao.getAllSongs()
        // A song counts as bundled only when both its audio file and its first animation are in
        // assets. An empty animations list makes first() throw, and nothing here catches it.
        val updatedSongs = songsFromDB.map { song ->
            SongEntity(
                songName = song.songName,
                songAuthor = song.songAuthor,
                songPath = song.songPath,
                effects = song.effects,
                animations = song.animations,
                isChecked = song.isChecked,
                songCategories = song.songCategories,
                cachedMp3Uri = pathsAtFilesDirSongs.get(song.songPath),
                isDownloading = songsDownloadingState.isSongDownloading(song.songPath),
                isAssetsFilesExist = ((pathsInAssetsSongs?.contains(song.songPath) ?: false)
                        && (pathsInAssetsAnimations?.contains(song.animations.first()) ?: false)),
                cachedBinUri = pathsAtFilesDirAnimations.get(song.animations.first())
            )
        }
        songsDao.insertSongs(updatedSongs)
    }

    suspend fun updateSongsDb(songs: List<SoundModel>) {
        val pathsAtFilesDirSongs = Utils.getFilesInfoFromDir(context, "Songs")
        val pathsInAssetsSongs = context.resources.assets.list("assets/music/")
        val pathsInAssetsAnimations = context.resources.assets.list("assets/trackingSeq/")
        val pathsAtFilesDirAnimations = Utils.getFilesInfoFromDir(context, "trackingSeq")
        val newSongsList = songs.map { song ->
            SongEntity(
                songName = song.Name,
                songAuthor = song.Author,
                songPath = song.Path,
                effects = song.Effects,
                animations = song.Animations,
                isChecked = false,
                songCategories = song.SongCategories,
                cachedMp3Uri = pathsAtFilesDirSongs.get(song.Path),
                isDownloading = songsDownloadingState.isSongDownloading(song.Path),
                isAssetsFilesExist = ((pathsInAssetsSongs?.contains(song.Path) ?: false)
                        && (pathsInAssetsAnimations?.contains(song.Animations.first()) ?: false)),
                cachedBinUri = pathsAtFilesDirAnimations.get(song.Animations.first()),
            )
        }
        // Replaces the whole song table with the parsed list.
        songsDao.removeAndInsertSongs(newSongsList)
    }
}
