/*
 * Reacts only to the end of a transition, deferring the work to a runnable built with this
 * listener; start, cancel, pause and resume do nothing.
 */
package com.cyberex.singpets.ui.featureSelection.features;

import android.os.Handler;
import android.transition.Transition;

import com.cyberex.singpets.ui.featureSelection.FeatureSelectionFragment;

/**
 * Swaps the placeholder for the selection view once the shared-element enter transition ends.
 */
public final class EnterTransitionListener implements Transition.TransitionListener {

    public FeatureSelectionFragment featureSelectionFragment;

    public EnterTransitionListener(FeatureSelectionFragment featureSelectionFragment) {
        this.featureSelectionFragment = featureSelectionFragment;
    }

    @Override
    public void onTransitionStart(Transition transition) {}

    @Override
    public void onTransitionEnd(Transition transition) {
        // new Handler() binds to the current thread's looper, so the runnable runs on that thread
        // after this callback returns rather than inside it.
        new Handler().post(new EnterTransitionRunnable(this));
    }

    @Override
    public void onTransitionCancel(Transition transition) {}

    @Override
    public void onTransitionPause(Transition transition) {}

    @Override
    public void onTransitionResume(Transition transition) {}
}
