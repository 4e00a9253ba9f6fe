/*
 * Builds a half-second float ValueAnimator from start to end value that speeds up as it runs.
 */
package com.cyberex.singpets.utils

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator

fun uiAnimator(startValue: Float, endValue: Float): ValueAnimator {
    return ValueAnimator.ofFloat(startValue, endValue).apply {
        duration = 500
        interpolator = AccelerateInterpolator()
    }
}
