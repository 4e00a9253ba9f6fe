/*
 * Drives an even scale of the subscribe button from a running value animator, one frame at a time.
 */
package com.cyberex.singpets.ui.videoOnboarding

import android.animation.ValueAnimator

class ScaleUpdateListener(private val fragment: VideoOnboardingFragment) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast throws unless the animator produces Float values.
        val animatedValue = animation.animatedValue as Float
        fragment.binding.paymentItem.buttonSubscribe.scaleX = animatedValue
        fragment.binding.paymentItem.buttonSubscribe.scaleY = animatedValue
    }

}
