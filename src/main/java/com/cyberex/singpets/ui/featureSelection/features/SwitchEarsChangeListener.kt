/*
 * Keeps the mask's ear flag in step with a switch. Each toggle sets hasEar, resets the view's
 * points and redraws it; while there is no mask, toggles are ignored.
 */
package com.cyberex.singpets.ui.featureSelection.features

import android.widget.CompoundButton
import com.cyberex.singpets.ui.featureSelection.FeatureSelectionFragment

class SwitchEarsChangeListener(val featureSelectionFragment: FeatureSelectionFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        featureSelectionFragment.selectionView.run {
            mask?.let {
                it.hasEar = isChecked
                resetMyPoints()
                invalidate()
            }
        }
    }
}
