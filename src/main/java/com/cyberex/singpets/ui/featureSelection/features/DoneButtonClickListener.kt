/*
 * Handles taps on the done button of the feature selection screen. A tap does nothing while the
 * selection view has no mask. Once a mask exists, premium users go straight to the player.
 * Everyone else is sent to onboarding, tagged with "feature_selection" as the source action.
 */
package com.cyberex.singpets.ui.featureSelection.features

import android.view.View
import androidx.navigation.fragment.findNavController
import com.cyberex.singpets.extensions.navigateSafe
import com.cyberex.singpets.ui.featureSelection.FeatureSelectionFragment
import com.cyberex.singpets.ui.featureSelection.FeatureSelectionFragmentDirections

class DoneButtonClickListener(
    var featureSelectionFragment: FeatureSelectionFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (featureSelectionFragment.selectionView.mask != null)
            if (featureSelectionFragment.sharedPref.isPremiumUserCheck()) {
                featureSelectionFragment.goToPlayer()
            } else {
                featureSelectionFragment.findNavController().navigateSafe(
                    FeatureSelectionFragmentDirections.actionThisToOnboarding()
                        .setFromAction("feature_selection")
                )
            }
    }

}
