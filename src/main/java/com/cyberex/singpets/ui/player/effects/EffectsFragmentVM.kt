/*
 * Exposes the repository's effect list to the screen and starts a repository fetch in
 * viewModelScope, so the fetch is cancelled when the ViewModel is cleared.
 */
package com.cyberex.singpets.ui.player.effects

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyberex.singpets.domain.DataRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EffectsFragmentVM(val dataRepository: DataRepository) : ViewModel() {
    val effectsUiList: StateFlow<List<EffectUiModel>> = dataRepository.effectsUiList
    fun fetchEffects() {
        viewModelScope.launch {
            dataRepository.fetchEffects()
        }
    }
}
