/*
 * Scales the subscribe button in the payment item on each animation frame, using the same value on
 * both axes.
 */
package com.cyberex.singpets.ui.onboarding

import android.animation.ValueAnimator

class OnboardingAnimatorUpdateListener(
    val fragment : OnboardingFragment,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The cast assumes a float-valued animator; an animator producing other types would throw
        // ClassCastException here.
        val value = valueAnimator.animatedValue as Float
        fragment.binding.paymentItem.buttonSubscribe.scaleX = value
        fragment.binding.paymentItem.buttonSubscribe.scaleY = value
    }
}
