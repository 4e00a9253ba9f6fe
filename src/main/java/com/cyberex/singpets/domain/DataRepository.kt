/*
 * Declares the data contract the UI layer reads from and calls into. Template categories, songs
 * and effects are exposed as StateFlows, so collectors always hold the latest list, while masks
 * are a plain list read directly. The other members fetch, download, select and store these items,
 * and those marked suspend must run inside a coroutine.
 */
package com.cyberex.singpets.domain

import com.cyberex.singpets.render.model.MaskModel
import com.cyberex.singpets.ui.list.TemplateCategoryModel
import com.cyberex.singpets.ui.list.TemplateModel
import com.cyberex.singpets.ui.player.effects.EffectUiModel
import com.cyberex.singpets.ui.player.masks.MaskUiModel
import com.cyberex.singpets.ui.player.songs.SongUiModel
import kotlinx.coroutines.flow.StateFlow

interface DataRepository {
    val templatesCategoriesListSF: StateFlow<List<TemplateCategoryModel>>
    val masks: List<MaskModel>
    val songsUiList: StateFlow<List<SongUiModel>>
    val effectsUiList: StateFlow<List<EffectUiModel>>
    fun addUserTemplate(points: List<Float>, uriString: String)
    fun deleteUserTemplate(id: Int)
    suspend fun fetchEffects()
    suspend fun fetchSongs()
    fun downloadEffect(path: String)
    /**
     * The three download callbacks share one signature, and downloadedUri is nullable, so
     * implementations must handle a missing result.
     */
    suspend fun onMp3Downloaded(entityId: String, downloadedUri: String?, dirName: String)
    suspend fun onEffectDownloaded(entityId: String, downloadedUri: String?, dirName: String)
    suspend fun onBinDownloaded(entityId: String, downloadedUri: String?, dirName: String)
    suspend fun downloadSong(song: SongUiModel)
    suspend fun syncData()
    fun setEffect(effectName: String)
    suspend fun refreshLocationByIp()
    fun setActiveSong(songPath: String, songCategory: String?)
    fun setNewDefaultSong()
    fun setDefaultSong()
    fun fetchTemplateCategoriesList()
    fun getTemplate(id: Int): TemplateModel?
    fun saveMask(mask: MaskUiModel)
    /**
     * Returns a non-null song, unlike getTemplate and getMaskByName, which may return null.
     */
    fun getActiveSong(): SongUiModel
    fun getMaskByName(name: String): MaskModel?
    fun getSelectedMasks(): List<String>
    fun removeSelectedMasks()
}
