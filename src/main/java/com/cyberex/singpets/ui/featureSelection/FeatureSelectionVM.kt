package com.cyberex.singpets.ui.featureSelection

import androidx.lifecycle.ViewModel
import com.cyberex.singpets.domain.DataRepository

class FeatureSelectionVM(val dataRepository: DataRepository) : ViewModel() {

    /**
     * Held in the ViewModel, so it survives configuration changes of the screen.
     */
    var savedPoints: String = ""

}
