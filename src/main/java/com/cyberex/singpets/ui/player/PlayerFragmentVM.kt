/*
 * Holds player-screen state: it forwards song, template and mask lookups to the data repository,
 * exposes the first active effect as a state flow, and runs a looping recording indicator and a
 * step-by-step tutorial. Tutorial progress lives in shared preferences, so hideTutorial and
 * startTutorial read and advance the same stored step. One-off events reach the UI through
 * channels read as flows.
 */
package com.cyberex.singpets.ui.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.domain.DataRepository
import com.cyberex.singpets.render.model.MaskModel
import com.cyberex.singpets.ui.list.TemplateModel
import com.cyberex.singpets.ui.player.effects.EffectUiModel
import com.cyberex.singpets.ui.player.songs.SongUiModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class PlayerFragmentVM(
    private val dataRepository: DataRepository,
    val sharedPref: SharedPreferencesManager
): ViewModel() {

    private var recordingTextUpdateJob: Job? = null
    private val _changeMaskEvent = Channel<String>()
    val changeMaskEvent = _changeMaskEvent.receiveAsFlow()

    private val _recordingTextMSF = MutableStateFlow<Int?>(null)
    val recordingTextSF = _recordingTextMSF.asStateFlow()

    /**
     * Each value is taken by one collector only; hideTutorial sends 0 after a step is hidden, and
     * startTutorial sends the step number to show.
     */
    internal val _tutorialStep = Channel<Int>()
    val tutorialStep = _tutorialStep.receiveAsFlow()

    /**
     * Null when no effect is active. Eagerly starts collecting at construction, so the value is
     * current before any observer subscribes.
     */
    val activeUiEffect: StateFlow<EffectUiModel?> = dataRepository.effectsUiList
        .map { it.find { effect -> effect.isActive } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun animateRecordingText(isRecording: Boolean) {
        // Cancelling first means repeated calls never leave two loops writing the counter.
        recordingTextUpdateJob?.cancel()
        if (isRecording) {
            recordingTextUpdateJob = viewModelScope.launch {
                // isRecording is a captured parameter, so this loop ends only when a later call
                // cancels it or the scope is cleared.
                while (isRecording) {
                    delay(500)
                    // Cycles 0, 1, 2, 0 every half second: from null the first tick gives 0, and 2
                    // plus 1 wraps to 0.
                    _recordingTextMSF.value = (recordingTextSF.value?.plus(1) ?: 0) % 3
                }
            }
        } else {
            _recordingTextMSF.value = null
        }
    }

    fun hideTutorial(step: Int) {
        // Ignores a stale or repeated step, so only the stored current step can advance, and only
        // by one.
        if (step != sharedPref.tutorialStep)
            return

        sharedPref.tutorialStep += 1
        _tutorialStep.trySend(0)
    }

    fun startTutorial() {
        val isPassed = sharedPref.mPrefs.getBoolean("IS_TUTORIAL_PASSED_PREF", false)
        if (isPassed) {
            val isRepeat = sharedPref.mPrefs.getBoolean("IS_REPEAT_HINTS_PREF", false)
            // With repeat enabled, the passed flag is cleared and the tutorial restarts at step 1;
            // otherwise nothing is sent.
            if (isRepeat) {
                sharedPref.mPrefs.edit().putBoolean("IS_TUTORIAL_PASSED_PREF", false).apply()
                sharedPref.tutorialStep = 1
                _tutorialStep.trySend(1)
            }
        } else
            _tutorialStep.trySend(sharedPref.tutorialStep)
    }

    fun fetchSongs() {
        viewModelScope.launch {
            dataRepository.fetchSongs()
        }
    }

    fun getActiveSong(): SongUiModel = dataRepository.getActiveSong()

    fun getTemplate(id: Int): TemplateModel? = dataRepository.getTemplate(id)

    fun getSelectedMasks(): List<String> = dataRepository.getSelectedMasks()

    fun changeMask(name: String) {
        _changeMaskEvent.trySend(name)
    }

    fun getMaskByName(name: String): MaskModel? {
        return dataRepository.getMaskByName(name)
    }

}
