/*
 * Holds a click counter for the settings screen in a ViewModel, starting at zero and kept across
 * configuration changes.
 */
package com.cyberex.singpets.ui.settings

import androidx.lifecycle.ViewModel

import com.cyberex.singpets.SharedPreferencesManager

class SettingsViewModel(
    private val sharedPref: SharedPreferencesManager
) : ViewModel() {

    var countClicks = 0
}
