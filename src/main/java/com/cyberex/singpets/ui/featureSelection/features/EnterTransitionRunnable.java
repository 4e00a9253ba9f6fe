/*
 * Swaps the fragment's placeholder image for its selection view when run. The placeholder is
 * hidden, the selection view is shown, and then the selection view is invalidated so it redraws
 * with its current state.
 */
package com.cyberex.singpets.ui.featureSelection.features;

import android.view.View;

public final class EnterTransitionRunnable implements Runnable {

    public EnterTransitionListener enterTransitionListener;

    public EnterTransitionRunnable(EnterTransitionListener enterTransitionListener) {
        this.enterTransitionListener = enterTransitionListener;
    }

    @Override
    public void run() {
        enterTransitionListener.featureSelectionFragment.placeholderImageView.setVisibility(View.GONE);
        enterTransitionListener.featureSelectionFragment.selectionView.setVisibility(View.VISIBLE);
        enterTransitionListener.featureSelectionFragment.selectionView.invalidate();
    }
}
