package com.cyberex.singpets.domain

import com.cyberex.singpets.render.model.MaskModel
import com.cyberex.singpets.ui.list.TemplateCategoryModel
import com.cyberex.singpets.ui.list.TemplateModel
import com.cyberex.singpets.ui.player.effects.EffectUiModel
import com.cyberex.singpets.ui.player.masks.MaskUiModel
import com.cyberex.singpets.ui.player.songs.SongUiModel
import kotlinx.coroutines.flow.StateFlow

/**
 * Repository contract for templates, songs, effects and masks. The suspend members must be called
 * from a coroutine.
 */
interface DataRepository {
    val templatesCategoriesListSF: StateFlow<List<TemplateCategoryModel>>
    val masks: List<MaskModel>
    val songsUiList: StateFlow<List<SongUiModel>>
    val effectsUiList: StateFlow<List<EffectUiModel>>
    fun addUserTemplate(points: List<Float>, name: String)
    fun deleteUserTemplate(index: Int)
    suspend fun fetchEffects()
    suspend fun fetchSongs()
    fun downloadEffect(name: String)
    suspend fun onMp3Downloaded(name: String, title: String?, fileName: String)
    suspend fun onEffectDownloaded(name: String, title: String?, fileName: String)
    suspend fun onBinDownloaded(name: String, title: String?, fileName: String)
    suspend fun downloadSong(song: SongUiModel)
    suspend fun syncData()
    fun setEffect(path: String)
    suspend fun refreshLocationByIp()
    fun setActiveSong(name: String, title: String?)
    fun setNewDefaultSong()
    fun setDefaultSong()
    fun fetchTemplateCategoriesList()
    fun getTemplate(idx: Int): TemplateModel?
    fun saveMask(mask: MaskUiModel)
    fun getActiveSong(): SongUiModel
    fun getMaskByName(name: String): MaskModel?
    fun getSelectedMasks(): List<String>
    fun removeSelectedMasks()
}
