/*
 * Copies each animation frame's value to both scale axes of a View when classId is 0, so the view
 * scales evenly. Other classId values ignore updates.
 */
package com.cyberex.singpets.ui.player

import android.animation.ValueAnimator
import android.view.View

/**
 * classId 0 treats target as a View.
 */
class ViewScaleUpdateListener(
    val target: Any,
    val classId: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (classId) {
            0 -> {
                val view = target as View
                // This cast needs a float animator, such as one from ValueAnimator.ofFloat. An int
                // animator would throw ClassCastException here.
                val scale = animator.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
            }
        }
    }
}
