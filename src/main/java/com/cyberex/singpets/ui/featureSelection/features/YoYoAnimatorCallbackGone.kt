/*
 * Animation callback that hides the fragment's magnifyImageView by setting it GONE, so the view
 * also stops taking up layout space.
 */
package com.cyberex.singpets.ui.featureSelection.features

import android.animation.Animator
import android.view.View
import com.cyberex.singpets.ui.featureSelection.FeatureSelectionFragment
import com.daimajia.androidanimations.library.YoYo

class YoYoAnimatorCallbackGone(val featureSelectionFragment: FeatureSelectionFragment) :
    YoYo.AnimatorCallback {
    override fun call(animator: Animator) {
        featureSelectionFragment.magnifyImageView.run {
            visibility = View.GONE
        }
    }
}
