package com.cyberex.singpets.ui.settings;

import androidx.annotation.NonNull;

/**
 * Actions leaving the settings screen.
 */
public class SettingsFragmentDirections {
    private SettingsFragmentDirections() {
    }

    @NonNull
    public static SettingsFragmentDirections$ActionThisToOnboarding actionThisToOnboarding() {
        return new SettingsFragmentDirections$ActionThisToOnboarding();
    }
}
