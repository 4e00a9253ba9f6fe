/*
 * Shows the placeholder image instead of the selection view when a transition starts. When it
 * ends, ReenterTransitionRunnable swaps them back. Cancel, pause and resume do nothing.
 */
package com.cyberex.singpets.ui.featureSelection.features;

import android.os.Handler;
import android.transition.Transition;
import android.view.View;

import com.cyberex.singpets.ui.featureSelection.FeatureSelectionFragment;

public final class ReenterTransitionListener implements Transition.TransitionListener {

    public FeatureSelectionFragment featureSelectionFragment;

    public ReenterTransitionListener(FeatureSelectionFragment featureSelectionFragment) {
        this.featureSelectionFragment = featureSelectionFragment;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        featureSelectionFragment.selectionView.setVisibility(View.GONE);
        featureSelectionFragment.placeholderImageView.setVisibility(View.VISIBLE);
        featureSelectionFragment.selectionView.invalidate();
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Posted with a 1 ms delay on a Handler tied to the calling thread's Looper, so the swap
        // runs after this callback returns rather than inside it.
        new Handler().postDelayed(new ReenterTransitionRunnable(this), 1);
    }

    @Override
    public void onTransitionCancel(Transition transition) {}

    @Override
    public void onTransitionPause(Transition transition) {}

    @Override
    public void onTransitionResume(Transition transition) {}
}
