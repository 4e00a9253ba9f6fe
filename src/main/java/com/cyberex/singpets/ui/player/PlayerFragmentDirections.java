package com.cyberex.singpets.ui.player;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.cyberex.singpets.R;

/**
 * Actions leaving the player screen.
 */
public class PlayerFragmentDirections {
    private PlayerFragmentDirections() {
    }

    @NonNull
    public static PlayerFragmentDirections$ActionThisToPaymentFragment actionThisToPaymentFragment() {
        return new PlayerFragmentDirections$ActionThisToPaymentFragment();
    }

    @NonNull
    public static NavDirections actionThisToSongsDialogFragment() {
        return new ActionOnlyNavDirections(R.id.actionThisToSongsDialogFragment);
    }

    @NonNull
    public static NavDirections actionThisToMasksDialogFragment() {
        return new ActionOnlyNavDirections(R.id.actionThisToMasksDialogFragment);
    }

    @NonNull
    public static NavDirections actionThisToEffectsDialogFragment() {
        return new ActionOnlyNavDirections(R.id.actionThisToEffectsDialogFragment);
    }

    @NonNull
    public static NavDirections actionThisToListFragment2() {
        return new ActionOnlyNavDirections(R.id.actionThisToListFragment2);
    }
}
