package com.cyberex.singpets.ui.player

import android.animation.ValueAnimator
import android.view.View
import com.google.android.exoplayer2.ui.StyledPlayerControlViewLayoutManager

/**
 * classId 0 treats target as a View; any other value treats it as a
 * StyledPlayerControlViewLayoutManager.
 */
class PlayerFragmentExternalSyntheticLambda1(
    val target: Any,
    val classId: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (classId) {
            0 -> {
                val view = target as View
                // The animator must produce Float values, or the cast throws.
                val scale = animator.animatedValue as Float
                view.scaleX = scale
                view.scaleY = scale
            }
            else -> {
                val manager = target as StyledPlayerControlViewLayoutManager
                val alpha = animator.animatedValue as Float
                val controlsBackground = manager.controlsBackground
                // Each control group may be absent, so null ones are skipped and the rest still
                // fade.
                if (controlsBackground != null) {
                    controlsBackground.alpha = alpha
                }
                val centerControls = manager.centerControls
                if (centerControls != null) {
                    centerControls.alpha = alpha
                }
                val minimalControls = manager.minimalControls
                if (minimalControls != null) {
                    minimalControls.alpha = alpha
                }
            }
        }
    }
}
