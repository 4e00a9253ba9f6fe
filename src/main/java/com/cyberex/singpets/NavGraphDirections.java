/*
 * Exposes the graph's global action through one static factory; the returned directions hold only
 * the action id and an empty arguments Bundle.
 */
package com.cyberex.singpets;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Global actions of nav_graph.
 */
public class NavGraphDirections {
    private NavGraphDirections() {
    }

    @NonNull
    public static NavDirections actionThisToListFragment() {
        return new ActionOnlyNavDirections(R.id.actionThisToListFragment);
    }
}
