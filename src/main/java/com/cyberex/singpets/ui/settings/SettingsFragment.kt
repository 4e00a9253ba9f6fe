/*
 * Shows the settings screen and keeps each toggle in step with a boolean in shared preferences.
 * Values are read into the switches first, then change listeners write each flip straight back
 * under the same key. onViewCreated binds the view, gets the preference manager from the app
 * component, fills the switches and wires the rows to navigation, purchase restore, support and
 * review actions. refreshUi re-reads five of the flags, and tapping the title calls it again.
 */
package com.cyberex.singpets.ui.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.cyberex.singpets.App
import com.cyberex.singpets.MainActivity
import com.cyberex.singpets.R
import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.databinding.SettingsFragmentBinding
import com.cyberex.singpets.extensions.navigateSafe
import com.cyberex.singpets.extensions.viewModel
import com.cyberex.singpets.utils.addSystemWindowInsetToMargin

class SettingsFragment : Fragment(R.layout.settings_fragment) {

    lateinit var binding: SettingsFragmentBinding
    /**
     * Set from the app component's provider on each view creation; refreshUi and every listener
     * read through its mPrefs, so reading it before onViewCreated throws because it is lateinit.
     */
    lateinit var sharedPref: SharedPreferencesManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SettingsFragmentBinding.bind(view)

        // The version shown is the fixed text 1.61 passed as the format argument of
        // menu_app_version, not read from the installed package.
        binding.tvAppVersion.text = getString(R.string.menu_app_version, "1.61")
        sharedPref = App.component.provideShPreferencesProvider().get()
        FirebaseAnalyst.logEvent("action_settings_open")

        binding.tvAppVersion.addSystemWindowInsetToMargin(bottom = true)

        // Runs before the listeners below are attached, so filling the switches here writes
        // nothing back to preferences.
        refreshUi()

        binding.ibBack.setOnClickListener {
            findNavController().popBackStack()
        }

        // Listeners exist by now, but a switch only fires when its state actually changes, and
        // then it stores the value that was just read.
        binding.tvTitle.setOnClickListener {
            refreshUi()
        }

        binding.apply {
            // This switch has no change listener and takes no touches, so it only shows the premium
            // state and never stores it; a tap on its row opens the paywall.
            switchGetAll.isChecked = sharedPref.isPremiumUserCheck()

            // Teeth defaults to shown and tongue to hidden; refreshUi does not touch these two, so
            // they are loaded only here.
            switchShowTeeth.isChecked = sharedPref.mPrefs.getBoolean("IS_TEETH_VISIBLE_PREF", true)
            switchShowTongue.isChecked = sharedPref.mPrefs.getBoolean("IS_TONGUE_VISIBLE_PREF", false)

            containerGetAll.setOnClickListener {
                // The fromAction argument tells the onboarding destination that it was opened from
                // settings.
                findNavController().navigateSafe(
                    SettingsFragmentDirections.actionThisToOnboarding().setFromAction("settings")
                )
            }
            containerRestore.setOnClickListener {
                App.component.deprecatedBillingHolder.restore(requireActivity(), "settings")
            }
            // With a host other than MainActivity the safe cast gives null and the tap does
            // nothing.
            containerHelp.setOnClickListener {
                (activity as? MainActivity)?.writeToSupport()
            }

            switchFace.setOnCheckedChangeListener { _, isChecked ->
                sharedPref.mPrefs.edit().putBoolean("IS_FACE_MIRRORING_PREF", isChecked).apply()
            }

            switchBlinking.setOnCheckedChangeListener { _, isChecked ->
                sharedPref.mPrefs.edit().putBoolean("IS_BLINKING_PREF", isChecked).apply()
            }

            switchHeadMovement.setOnCheckedChangeListener { _, isChecked ->
                sharedPref.mPrefs.edit().putBoolean("IS_HEAD_MOVEMENT_PREF", isChecked).apply()
            }

            switchAutoPlay.setOnCheckedChangeListener { _, isChecked ->
                sharedPref.mPrefs.edit().putBoolean("IS_AUTOPLAY_PREF", isChecked).apply()
            }

            switchRepeatHints.setOnCheckedChangeListener { _, isChecked ->
                sharedPref.mPrefs.edit().putBoolean("IS_REPEAT_HINTS_PREF", isChecked).apply()
            }

            switchShowTeeth.setOnCheckedChangeListener { _, isChecked ->
                sharedPref.mPrefs.edit().putBoolean("IS_TEETH_VISIBLE_PREF", isChecked).apply()
            }
            switchShowTongue.setOnCheckedChangeListener { _, isChecked ->
                sharedPref.mPrefs.edit().putBoolean("IS_TONGUE_VISIBLE_PREF", isChecked).apply()
            }

            // The clear-all-data and join-us rows have no screen in this app: the layout hides them.

            containerRateApp.setOnClickListener {
                (activity as? MainActivity)?.launchReview()
            }
        }
    }

    /**
     * Each of the five keys falls back to false when never stored. The keys match the ones the
     * listeners write, so each switch shows the last value chosen for it.
     */
    fun refreshUi() {
        binding.run {
            switchFace.isChecked = sharedPref.mPrefs.getBoolean("IS_FACE_MIRRORING_PREF", false)
            switchBlinking.isChecked = sharedPref.mPrefs.getBoolean("IS_BLINKING_PREF", false)
            switchHeadMovement.isChecked = sharedPref.mPrefs.getBoolean("IS_HEAD_MOVEMENT_PREF", false)
            switchAutoPlay.isChecked = sharedPref.mPrefs.getBoolean("IS_AUTOPLAY_PREF", false)
            switchRepeatHints.isChecked = sharedPref.mPrefs.getBoolean("IS_REPEAT_HINTS_PREF", false)
        }
    }

    private val viewModel: SettingsViewModel by viewModel()
}
