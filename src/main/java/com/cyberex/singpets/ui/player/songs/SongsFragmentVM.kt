/*
 * Builds the song-list screen's state from the repository's song flow. It gathers every category
 * across the songs, marks the one held in selectedCategoryMSF and filters songs by it. All derived
 * flows start eagerly in viewModelScope, so they keep updating before any screen collects them.
 * Choosing a song passes its path and the current category to the repository, then signals the
 * screen through one-shot event channels.
 */
package com.cyberex.singpets.ui.player.songs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.domain.DataRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SongsFragmentVM(val dataRepository: DataRepository, val sharedPref: SharedPreferencesManager) :
    ViewModel() {
    var isScrollInProgress = false
    /**
     * Its current value is also passed to setActiveSong together with the chosen song's path.
     */
    val selectedCategoryMSF =
        MutableStateFlow<String?>(null) // Start with no selection initially

    /**
     * Songs whose categories are null add nothing, and the set drops duplicates: songs tagged [A,
     * B] and [B] give {A, B}.
     */
    val categories = dataRepository.songsUiList
        .map { list ->
            list.flatMap { it.songCategories ?: listOf() }.toSet()
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = emptySet()
        )

    /**
     * A category is flagged only when it equals the selection, so at most one entry is marked. The
     * list is rebuilt whenever either the categories or the selection change.
     */
    val selectedCategoriesList: StateFlow<List<SongCategoryUiModel>> = combine(
        categories,
        selectedCategoryMSF
    ) { set, selectedCategory ->
        set.map { category ->
            SongCategoryUiModel(category, category == selectedCategory)
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList()
    )

    /**
     * A song matches only when its categories contain the current selection. A selection no song
     * has (none yet, or a saved category that is gone) shows all songs.
     */
    val filteredSongsUiListSF = combine(
        dataRepository.songsUiList,
        selectedCategoryMSF
    ) { songs, selectedCategory ->
        songs.filter { song ->
            song.songCategories?.contains(selectedCategory) == true
        }.ifEmpty { songs }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = emptyList()
    )


    /**
     * With default capacity, trySend hands an event over only while a collector is waiting.
     * Otherwise it returns a failure result instead of suspending.
     */
    private val _successSongSetEvent = Channel<Unit>()
    val songSetEvent = _successSongSetEvent.receiveAsFlow()
    private val _dismissEvent = Channel<Unit>()
    val dismissEvent = _dismissEvent.receiveAsFlow()


    /**
     * Becomes true once at least one category exists.
     */
    val categoryScrollEvent = selectedCategoriesList
        .map { it.isNotEmpty() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = false
        )


    fun fetchSongs() {
        viewModelScope.launch {
            dataRepository.fetchSongs()
        }
    }

    /**
     * The song-set event is always sent, and the dismiss event follows only when isDismiss is
     * true.
     */
    fun setActiveSong(songUiModel: SongUiModel, isDismiss: Boolean) {
        dataRepository.setActiveSong(
            songUiModel.songPath,
            selectedCategoryMSF.value
        )
        _successSongSetEvent.trySend(Unit)
        if (isDismiss) {
            _dismissEvent.trySend(Unit)
        }

    }

    fun downloadSong(songUiModel: SongUiModel) {
        viewModelScope.launch {
            dataRepository.downloadSong(songUiModel)
        }
    }

}
