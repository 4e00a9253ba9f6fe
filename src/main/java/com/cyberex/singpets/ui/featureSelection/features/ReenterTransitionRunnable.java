/*
 * Undoes the listener's start step, reaching the fragment through the listener. It hides the
 * placeholder, shows the selection view and invalidates it so it redraws.
 */
package com.cyberex.singpets.ui.featureSelection.features;

import android.view.View;

public final class ReenterTransitionRunnable implements Runnable {

    public ReenterTransitionListener reenterTransitionListener;

    public ReenterTransitionRunnable(ReenterTransitionListener reenterTransitionListener) {
        this.reenterTransitionListener = reenterTransitionListener;
    }

    @Override
    public void run() {
        reenterTransitionListener.featureSelectionFragment.placeholderImageView.setVisibility(View.GONE);
        reenterTransitionListener.featureSelectionFragment.selectionView.setVisibility(View.VISIBLE);
        reenterTransitionListener.featureSelectionFragment.selectionView.invalidate();
    }
}
