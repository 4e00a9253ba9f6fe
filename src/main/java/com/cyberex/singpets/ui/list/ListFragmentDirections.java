package com.cyberex.singpets.ui.list;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cyberex.singpets.R;

/**
 * Actions leaving the list screen.
 */
public class ListFragmentDirections {
    private ListFragmentDirections() {
    }

    @NonNull
    public static ListFragmentDirections$ActionThisToPlayerFragment actionThisToPlayerFragment() {
        return new ListFragmentDirections$ActionThisToPlayerFragment();
    }

    @NonNull
    public static ListFragmentDirections$ActionThisToImageCropFragment actionThisToImageCropFragment() {
        return new ListFragmentDirections$ActionThisToImageCropFragment();
    }

    @NonNull
    public static ListFragmentDirections$ActionThisToOnboarding actionThisToOnboarding() {
        return new ListFragmentDirections$ActionThisToOnboarding();
    }

    @NonNull
    public static NavDirections actionThisToSettings() {
        return new ActionOnlyNavDirections(R.id.actionThisToSettings);
    }
}
