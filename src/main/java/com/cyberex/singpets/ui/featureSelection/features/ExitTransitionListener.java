package com.cyberex.singpets.ui.featureSelection.features;

import android.transition.Transition;

/**
 * Listener on the window's exit transition; the screen needs no work when it ends.
 */
public final class ExitTransitionListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {}

    @Override
    public void onTransitionEnd(Transition transition) {}

    @Override
    public void onTransitionCancel(Transition transition) {}

    @Override
    public void onTransitionPause(Transition transition) {}

    @Override
    public void onTransitionResume(Transition transition) {}
}
