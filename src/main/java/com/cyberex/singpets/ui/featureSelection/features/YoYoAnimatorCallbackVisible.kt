/*
 * Animation callback that shows the fragment's magnifyImageView by setting it VISIBLE; it is the
 * counterpart of the callback that sets it GONE.
 */
package com.cyberex.singpets.ui.featureSelection.features

import android.animation.Animator
import android.view.View
import com.cyberex.singpets.ui.featureSelection.FeatureSelectionFragment
import com.daimajia.androidanimations.library.YoYo

class YoYoAnimatorCallbackVisible(val featureSelectionFragment: FeatureSelectionFragment) :
    YoYo.AnimatorCallback {
    override fun call(animator: Animator) {
        featureSelectionFragment.magnifyImageView.run {
            visibility = View.VISIBLE
        }
    }
}
