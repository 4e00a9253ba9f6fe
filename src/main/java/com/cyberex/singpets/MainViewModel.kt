/*
 * Exposes repository work to the UI as fire-and-forget calls. Each method launches a coroutine in
 * viewModelScope and returns nothing to the caller. Pending work is cancelled when the ViewModel
 * is cleared.
 */
package com.cyberex.singpets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyberex.singpets.domain.DataRepository
import kotlinx.coroutines.launch

class MainViewModel(
    val dataRepository: DataRepository
) : ViewModel() {

    fun syncData() {
        viewModelScope.launch {
            dataRepository.syncData()
        }
    }

    fun refreshLocationByIp() {
        viewModelScope.launch {
            dataRepository.refreshLocationByIp()
        }
    }


    // Hands a finished download to the repository handler for its folder
    fun onDownloaded(
        downloadedDir: String,
        downloadedFileName: String,
        downloadedUri: String?,
        downloadedEntityId: String,
    ) {
        viewModelScope.launch {
            // Dispatch uses the exact, case-sensitive folder name, and any other value does
            // nothing. Effects are keyed by file name, while Songs and trackingSeq use the entity
            // id.
            when (downloadedDir) {
                "Songs" -> dataRepository.onMp3Downloaded(
                    downloadedEntityId,
                    downloadedUri,
                    downloadedDir
                )
                "Effects" -> dataRepository.onEffectDownloaded(
                    downloadedFileName,
                    downloadedUri,
                    downloadedDir
                )
                "trackingSeq" -> dataRepository.onBinDownloaded(
                    downloadedEntityId,
                    downloadedUri,
                    downloadedDir
                )
            }
        }
    }
}
