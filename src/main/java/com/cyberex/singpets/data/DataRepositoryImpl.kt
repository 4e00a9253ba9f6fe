package com.cyberex.singpets.data

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.net.toUri
import com.cyberex.singpets.R
import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.data.download.DownloadsForegroundService
import com.cyberex.singpets.data.network.ApiInterface
import com.cyberex.singpets.domain.DataRepository
import com.cyberex.singpets.render.MaskType
import com.cyberex.singpets.render.RenderNativeCore
import com.cyberex.singpets.render.model.MaskModel
import com.cyberex.singpets.ui.list.TemplateCategoryModel
import com.cyberex.singpets.ui.list.TemplateJsonModel
import com.cyberex.singpets.ui.list.TemplateModel
import com.cyberex.singpets.ui.list.UserTemplateModel
import com.cyberex.singpets.ui.player.effects.EffectUiModel
import com.cyberex.singpets.ui.player.masks.MaskUiModel
import com.cyberex.singpets.ui.player.songs.SongUiModel
import com.cyberex.singpets.utils.Utils
import com.google.gson.Gson
import java.net.UnknownHostException
import java.util.Calendar
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.random.Random

class DataRepositoryImpl(
    private val appContext: Context,
    private val contentParser: ContentJsonParser,
    private val sharedPref: SharedPreferencesManager,
    private val apiInterface: ApiInterface,
) : DataRepository {

    private val gson = Gson()
    private val templatesCategoriesListMSF = MutableStateFlow<List<TemplateCategoryModel>>(emptyList())
    override val templatesCategoriesListSF = templatesCategoriesListMSF.asStateFlow()
    /**
     * The masks are read once, when the repository is created.
     */
    override val masks: List<MaskModel> = RenderNativeCore.getInstance().masks
    private val defaultSong = SongUiModel(
        songName = "😎😉Hello",
        songAuthor = "",
        songPath = "default.mp3",
        effects = listOf("Happy2", "micro", "micro1"),
        animations = listOf("default.mp30.bin"),
        isChecked = false,
        songCategories = listOf("Sound"),
        isActive = true,
        cachedMp3Uri = null,
        isDownloading = false,
        isAssetsFilesExist = true,
        cachedBinUri = null
    )
    private val _songsUiList = MutableStateFlow(listOf<SongUiModel>())
    override val songsUiList = _songsUiList.asStateFlow()
    private val _effectsUiList = MutableStateFlow(listOf<EffectUiModel>())
    override val effectsUiList = _effectsUiList.asStateFlow()
    private val supervisorJob = SupervisorJob()
    /**
     * SupervisorJob keeps one failing collector from cancelling the other. The IO dispatcher keeps
     * the preference reads off the main thread.
     */
    private val scope = CoroutineScope(supervisorJob + Dispatchers.IO)
    private val helloSongPath = "default.mp3"
    private val helloSongCategory = "Sound"
    private val helloEffect = "micro"

    init {
        // Both collectors run for the life of the repository. Each emission replaces the whole UI
        // list.
        scope.launch {
            contentParser.songsFlow.collect { songs ->
                val songsModels = songs.map {
                    // A song shows as active only if its files are usable and it is the saved last
                    // song. Usable means bundled in assets, or both the mp3 and the bin are
                    // cached.
                    SongUiModel(
                        songName = it.songName,
                        songAuthor = it.songAuthor,
                        songPath = it.songPath,
                        effects = it.effects,
                        animations = it.animations,
                        isChecked = it.isChecked,
                        songCategories = it.songCategories,
                        isActive = (it.isAssetsFilesExist || (it.cachedMp3Uri != null && it.cachedBinUri != null)) && sharedPref.lastSongPath == it.songPath,
                        cachedMp3Uri = it.cachedMp3Uri,
                        isDownloading = it.isDownloading,
                        isAssetsFilesExist = it.isAssetsFilesExist,
                        cachedBinUri = it.cachedBinUri
                    )
                }
                _songsUiList.value = songsModels
            }
        }
        scope.launch {
            contentParser.effectsFlow.collect { effects ->
                val downloadingEffectsNames = contentParser.downloadingEffectsList.map { it.substringAfterLast('/') }
                val effectsModels = effects.map {
                    val isDownloading = it.path.isNotEmpty() && downloadingEffectsNames.contains(it.path)
                    val isActive = it.name == sharedPref.getLastEffectName()
                    EffectUiModel(
                        name = it.name,
                        path = it.path,
                        cachedUri = it.cachedUri,
                        preview = it.preview,
                        alpha = it.alpha,
                        eps = it.eps,
                        epsAndroid = it.epsAndroid,
                        isDownloading = isDownloading,
                        isAssetsFileExist = it.isAssetsFileExist,
                        isActive = isActive
                    )
                }
                _effectsUiList.value = effectsModels
            }
        }
    }

    override fun addUserTemplate(points: List<Float>, uriString: String) {
        val usersModels: MutableList<UserTemplateModel> = sharedPref.getUsersModels().toMutableList()
        val userExists = usersModels.any { it.uriString == uriString }

        // A uriString that is already stored keeps its id and only gets new points. Otherwise a
        // model is appended. Its id is "2" + one more than the highest stored number, so after
        // 21, 22 and 23 it is 24, and an id freed by a delete is not handed out twice.
        if (!userExists) {
            // User template ids are prefixed with "2"
            usersModels.add(UserTemplateModel(
                id = ("2${(usersModels.maxOfOrNull { it.id.toString().drop(1).toInt() } ?: 0) + 1}").toInt(),
                points = points,
                uriString = uriString
            ))
        } else {
            for (index in usersModels.indices) {
                val model = usersModels[index]
                if (model.uriString == uriString) {
                    usersModels[index] = UserTemplateModel(
                        id = model.id,
                        points = points,
                        uriString = uriString
                    )
                }
            }
        }
        sharedPref.setUsersModels(usersModels)
    }

    override fun deleteUserTemplate(id: Int) {
        val usersModels: MutableList<UserTemplateModel> = sharedPref.getUsersModels().toMutableList()
        usersModels.removeIf { it.id == id }
        sharedPref.setUsersModels(usersModels)
        fetchTemplateCategoriesList()
    }

    suspend fun downloadBin(song: SongUiModel) {
        // animations must hold at least one name, because first() throws on an empty list.
        val fileName = song.animations.first()
        // The song is marked as downloading before the service starts. onBinDownloaded checks that
        // state by songPath, which is sent as the entity id. If the state were not set, the
        // callback would only try to stop the service.
        contentParser.songsDownloadingState.setBinIsDownloading(song.songPath, true)
        contentParser.setSongIsDownloading(song.songPath, true)
        val downloadedFilePath = "${appContext.getString(R.string.content_base_url)}mypetsing_assets/trackingSeq/$fileName"
        val downloadIntent = Intent(appContext, DownloadsForegroundService::class.java)
        downloadIntent.action = "ACTION_START"
        downloadIntent.putExtra("DOWNLOAD_FILENAME_KEY", fileName)
        downloadIntent.putExtra("DOWNLOAD_ENTITY_ID_KEY", song.songPath)
        downloadIntent.putExtra("REQUEST_PATH_BUNDLE_KEY", downloadedFilePath)
        downloadIntent.putExtra("DOWNLOAD_DIR_BUNDLE_KEY", "trackingSeq")
        appContext.startService(downloadIntent)
    }

    override fun downloadEffect(path: String) {
        // The path is registered before the service starts, so onEffectDownloaded recognises the
        // entity id. Removing it later lets stopDownloadsService see an empty list.
        contentParser.downloadingEffectsList.add(path)
        val updatedList = effectsUiList.value.map {
            if (it.path.isNotEmpty() && it.path == path) it.copy(isDownloading = true) else it
        }
        _effectsUiList.value = updatedList
        val downloadedFilePath = "${appContext.getString(R.string.content_base_url)}mypetsing_assets/VideoEffects/$path"
        val downloadIntent = Intent(appContext, DownloadsForegroundService::class.java)
        downloadIntent.action = "ACTION_START"
        downloadIntent.putExtra("DOWNLOAD_FILENAME_KEY", path)
        downloadIntent.putExtra("DOWNLOAD_ENTITY_ID_KEY", path)
        downloadIntent.putExtra("REQUEST_PATH_BUNDLE_KEY", downloadedFilePath)
        downloadIntent.putExtra("DOWNLOAD_DIR_BUNDLE_KEY", "Effects")
        appContext.startService(downloadIntent)
    }

    suspend fun downloadMp3(song: SongUiModel) {
        contentParser.songsDownloadingState.setMp3IsDownloading(song.songPath, true)
        contentParser.setSongIsDownloading(song.songPath, true)
        val downloadedFilePath = "${appContext.getString(R.string.content_base_url)}mypetsing_assets/music/${song.songPath}"
        val downloadIntent = Intent(appContext, DownloadsForegroundService::class.java)
        downloadIntent.action = "ACTION_START"
        downloadIntent.putExtra("DOWNLOAD_FILENAME_KEY", song.songPath)
        downloadIntent.putExtra("DOWNLOAD_ENTITY_ID_KEY", song.songPath)
        downloadIntent.putExtra("REQUEST_PATH_BUNDLE_KEY", downloadedFilePath)
        downloadIntent.putExtra("DOWNLOAD_DIR_BUNDLE_KEY", "Songs")
        appContext.startService(downloadIntent)
    }

    /**
     * Only the parts not yet cached are requested. Each part is sent to the service as a separate
     * start intent.
     */
    override suspend fun downloadSong(song: SongUiModel) {
        if (song.cachedMp3Uri == null) downloadMp3(song)
        if (song.cachedBinUri == null) downloadBin(song)
        // If none of the song's effects is available locally, download a random one
        val songEffects = effectsUiList.value.filter { song.effects.contains(it.name) }
        val availableEffect = songEffects.firstOrNull { it.isAssetsFileExist || it.cachedUri != null }
        // nextInt excludes its upper bound, so the index always falls inside songEffects.
        if (availableEffect == null && songEffects.isNotEmpty()) {
            val defaultEffect = songEffects.getOrNull(Random.nextInt(0, songEffects.size))
            defaultEffect?.path?.let {
                downloadEffect(it)
            }
        }
    }

    override suspend fun fetchEffects() = contentParser.updateEffectFilesAvailable()

    override suspend fun fetchSongs() = contentParser.updateSongFilesAvailable()

    override fun fetchTemplateCategoriesList() {
        // If the asset cannot be read, the error is logged and the previously published categories
        // stay as they are.
        val templatesString = try {
            appContext.assets.open("assets/resources/templates.json").bufferedReader().use { it.readText() }
        } catch (exc: Exception) {
            Log.e("DataRepositoryImpl-TAG", "getTemplatesCategoriesList()\nException: ${exc.stackTraceToString()}")
            return
        }
        try {
            val templatesJson = gson.fromJson(templatesString, TemplateJsonModel::class.java)
            val templatesCategoriesList = mutableListOf<TemplateCategoryModel>()
            templatesJson.categories.forEachIndexed { catIndex, category ->
                val templatesList = mutableListOf<TemplateModel>()
                templatesJson.images.forEachIndexed { tempIndex, image ->
                    if (image.categories.contains(category)) {
                        val uri = "file:///android_asset/assets/images/${image.image}".toUri()
                        // Asset template ids are "1" followed by the category and image indexes
                        val templIndex = ("1$catIndex$tempIndex").toInt()
                        templatesList.add(TemplateModel(
                            id = templIndex,
                            categories = image.categories,
                            iconName = image.image,
                            isPremium = image.premium,
                            imageUri = uri,
                            isChecked = uri.path?.let { sharedPref.getFavoriteModelsSet().contains(it) } ?: false
                        ))
                    }
                }
                templatesList.removeIf { it.imageUri == null }
                // false sorts before true, so favourites come first. sortBy is stable, so the
                // asset order holds within each group.
                templatesList.sortBy { !it.isChecked }
                templatesCategoriesList.add(TemplateCategoryModel(category, templatesList))
            }
            // Categories that matched no image are dropped.
            templatesCategoriesList.removeIf { it.templates.isEmpty() }
            val usersTemplatesModels = sharedPref.getUsersModels().map {
                TemplateModel(
                    id = it.id,
                    categories = listOf("My pets"),
                    iconName = it.uriString,
                    isPremium = false,
                    imageUri = it.uriString.toUri(),
                    isChecked = sharedPref.getFavoriteModelsSet().contains(it.uriString)
                )
            }.sortedBy { !it.isChecked }
            val mutableTemplatesCategories = mutableListOf<TemplateCategoryModel>()
            // "My pets" is listed first, and only when user templates exist.
            if (usersTemplatesModels.isNotEmpty()) mutableTemplatesCategories.add(
                TemplateCategoryModel(
                "My pets", usersTemplatesModels
            )
            )
            mutableTemplatesCategories.addAll(templatesCategoriesList)
            // The whole list is replaced in one assignment, so collectors never see a partly built
            // list.
            templatesCategoriesListMSF.value = mutableTemplatesCategories
        } catch (exc: Exception) {
            Log.e("DataRepositoryImpl-TAG", "getTemplatesCategoriesList()\nException: ${exc.stackTraceToString()}")
        }
    }

    /**
     * The saved path or the isActive flag picks the song. Only the mp3 needs to be available here,
     * not the bin. With no match, defaultSong is returned.
     */
    override fun getActiveSong(): SongUiModel {
        return _songsUiList.value.firstOrNull {
            (it.songPath == sharedPref.lastSongPath || it.isActive) && (it.isAssetsFilesExist || it.cachedMp3Uri != null)
        } ?: defaultSong
    }

    override fun getMaskByName(name: String): MaskModel? {
        return masks.firstOrNull { it.mName == name }
    }

    /**
     * The order is hat, glasses, neck, moustache, helmet. Unset slots are left out, so the list
     * holds 0 to 5 names.
     */
    override fun getSelectedMasks(): List<String> = listOf(
        sharedPref.mPrefs.getString("LAST_HAT_MASK_NAME_PREF", null),
        sharedPref.mPrefs.getString("LAST_GLASS_MASK_NAME_PREF", null),
        sharedPref.mPrefs.getString("LAST_NECK_MASK_NAME_PREF", null),
        sharedPref.mPrefs.getString("LAST_MUSTACHE_NAME_PREF", null),
        sharedPref.mPrefs.getString("LAST_HELMET_NAME_PREF", null)
    ).filterNotNull()

    /**
     * The first template with this id in any category wins. A null result means no loaded template
     * has it.
     */
    override fun getTemplate(id: Int): TemplateModel? {
        return templatesCategoriesListSF.value
            .flatMap { it.templates }
            .find { it.id == id }
    }

    override suspend fun onBinDownloaded(entityId: String, downloadedUri: String?, dirName: String) {
        // Callbacks for songs not in the downloading state skip all bookkeeping. They only try to
        // stop the service.
        if (!contentParser.songsDownloadingState.isSongDownloading(entityId)) stopDownloadsService()
        else {
            contentParser.songsDownloadingState.setBinIsDownloading(entityId, false)
            // After the bin flag is cleared, the song stays marked as downloading while its mp3 is
            // still pending.
            contentParser.setSongIsDownloading(entityId, contentParser.songsDownloadingState.isSongDownloading(entityId))
            val songDataMap = Utils.getFilesInfoFromDir(appContext, dirName)
            // The URI is recorded only if that file is actually found in the target directory.
            // A null downloadedUri records nothing.
            if (downloadedUri != null && songDataMap.containsValue(downloadedUri)) {
                contentParser.songsDao.setDownloadedBinUri(entityId, downloadedUri)
            }
            stopDownloadsService()
        }
    }

    override suspend fun onEffectDownloaded(entityId: String, downloadedUri: String?, dirName: String) {
        if (!contentParser.downloadingEffectsList.contains(entityId)) stopDownloadsService()
        else {
            val effectDataMap = Utils.getFilesInfoFromDir(appContext, dirName)
            if (downloadedUri != null && effectDataMap.containsValue(downloadedUri)) {
                contentParser.effectsDao.setDownloadedUri(entityId, downloadedUri)
            }
            // The list is rebuilt from the DAO so the freshly stored cachedUri is picked up. Only
            // the matching path loses its downloading flag.
            val updatedList = contentParser.effectsDao.getAllEffects().map {
                val isDownloading = if (it.path.isNotEmpty() && it.path == entityId) false else it.isDownloading
                val isActive = it.name == sharedPref.getLastEffectName()
                EffectUiModel(
                    name = it.name,
                    eps = it.eps,
                    epsAndroid = it.epsAndroid,
                    isDownloading = isDownloading,
                    path = it.path,
                    cachedUri = it.cachedUri,
                    preview = it.preview,
                    alpha = it.alpha,
                    isAssetsFileExist = it.isAssetsFileExist,
                    isActive = isActive
                )
            }
            _effectsUiList.value = updatedList
            // This removal must come before stopDownloadsService. Otherwise the last finished
            // effect would keep the service running.
            contentParser.downloadingEffectsList.remove(entityId)
            stopDownloadsService()
        }
    }

    override suspend fun onMp3Downloaded(entityId: String, downloadedUri: String?, dirName: String) {
        if (!contentParser.songsDownloadingState.isSongDownloading(entityId)) stopDownloadsService()
        else {
            // After the mp3 flag is cleared, the song stays marked as downloading while its bin is
            // still pending.
            contentParser.songsDownloadingState.setMp3IsDownloading(entityId, false)
            contentParser.setSongIsDownloading(entityId, contentParser.songsDownloadingState.isSongDownloading(entityId))
            val songDataMap = Utils.getFilesInfoFromDir(appContext, dirName)
            if (downloadedUri != null && songDataMap.containsValue(downloadedUri)) {
                contentParser.songsDao.setDownloadedMp3Uri(entityId, downloadedUri)
            }
            stopDownloadsService()
        }
    }

    override suspend fun refreshLocationByIp() {
        try {
            // A null response throws here and is caught below, like a network failure. In that
            // case the stored country code is not touched.
            val location = Objects.requireNonNull(apiInterface.getLocation())
            sharedPref.mPrefs.edit().putString("LAST_COUNTRY_CODE_PREF", location.countryCode).apply()
        } catch (exc: UnknownHostException) {
            Log.e("DataRepositoryImpl-TAG", "refreshLocationByIp() UnknownHostException: ${exc.stackTraceToString()}")
        } catch (exc: Exception) {
            Log.e("DataRepositoryImpl-TAG", "refreshLocationByIp() Exception: ${exc.stackTraceToString()}")
        }
    }

    override fun removeSelectedMasks() {
        sharedPref.setLastHatMaskName(null)
        sharedPref.setLastGlassMaskName(null)
        sharedPref.setLastNeckMaskName(null)
        sharedPref.setLastMustacheMaskName(null)
        sharedPref.setLastHelmetMaskName(null)
    }

    override fun saveMask(maskModel: MaskUiModel) {
        when (maskModel.typeId) {
            MaskType.HAT.value -> sharedPref.setLastHatMaskName(maskModel.name)
            MaskType.GLASSES.value -> sharedPref.setLastGlassMaskName(maskModel.name)
            MaskType.NECK.value -> sharedPref.setLastNeckMaskName(maskModel.name)
            MaskType.MOUSTACHE.value -> sharedPref.setLastMustacheMaskName(maskModel.name)
            // A helmet clears the other four slots. Setting another type leaves a saved helmet in
            // place. An unknown typeId changes nothing.
            MaskType.HELMET.value -> {
                // A helmet replaces all other masks
                sharedPref.setLastHatMaskName(null)
                sharedPref.setLastGlassMaskName(null)
                sharedPref.setLastNeckMaskName(null)
                sharedPref.setLastMustacheMaskName(null)
                sharedPref.setLastHelmetMaskName(maskModel.name)
            }
        }
    }

    override fun setActiveSong(songPath: String, songCategory: String?) {
        sharedPref.setLastSongPath(songPath)
        sharedPref.setSelectedSongCategory(songCategory)
        val currentDate = Calendar.getInstance().time
        // The time is stored as epoch milliseconds.
        sharedPref.mPrefs.edit().putLong("LAST_SONG_UPDATED_TIME_PATH_PREF", currentDate.time).apply()
        // Exactly the song with this path is flagged active, regardless of whether its files are
        // present.
        _songsUiList.value = _songsUiList.value.map { it.copy(isActive = it.songPath == songPath) }
        val activeSong = getActiveSong()
        // For the default song, "micro" is selected directly when it is listed, and the download
        // check is skipped.
        if (activeSong.songPath == helloSongPath) {
            val helloEffect = activeSong.effects.find { it == helloEffect }
            if (helloEffect != null) {
                setEffect(helloEffect)
                return
            }
        }
        // This download check is the same as the one in downloadSong. It fetches a random effect
        // only when the song lists known effects and none is local.
        val songEffects = effectsUiList.value.filter { activeSong.effects.contains(it.name) }
        val availableEffect = songEffects.firstOrNull { it.isAssetsFileExist || it.cachedUri != null }
        if (availableEffect == null && songEffects.isNotEmpty()) {
            val defaultEffect = songEffects.getOrNull(Random.nextInt(0, songEffects.size))
            defaultEffect?.path?.let {
                downloadEffect(it)
            }
        }
    }

    override fun setEffect(effectName: String) {
        sharedPref.setLastEffectName(effectName)
        _effectsUiList.value = effectsUiList.value.map { it.copy(isActive = it.name == sharedPref.getLastEffectName()) }
    }

    override fun setNewDefaultSong() {
        // At most six random picks are tried. If none is usable and inactive, the active song
        // stays unchanged. The song list must not be empty, because nextInt(0, 0) throws.
        repeat(6) {
            val randomIndex = Random.nextInt(0, _songsUiList.value.size)
            val randomSong = _songsUiList.value[randomIndex]
            if ((randomSong.isAssetsFilesExist || randomSong.cachedMp3Uri != null) && !randomSong.isActive) {
                setActiveSong(randomSong.songPath, randomSong.songCategories?.getOrNull(0))
                return
            }
        }
    }

    /**
     * The service is stopped only when no effect and no song download is still pending.
     */
    fun stopDownloadsService() {
        if (contentParser.downloadingEffectsList.isEmpty() && contentParser.songsDownloadingState.downloadingSongsMap.isEmpty()) {
            val stopIntent = Intent(appContext, DownloadsForegroundService::class.java).apply { action = "ACTION_STOP" }
            appContext.startService(stopIntent)
        }
    }

    override suspend fun syncData() = contentParser.syncDataFromAssets()

    override fun setDefaultSong() {
        setActiveSong(helloSongPath, helloSongCategory)
    }
}
