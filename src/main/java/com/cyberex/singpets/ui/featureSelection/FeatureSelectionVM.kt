package com.cyberex.singpets.ui.featureSelection

import androidx.lifecycle.ViewModel
import com.cyberex.singpets.domain.DataRepository

class FeatureSelectionVM(val dataRepository: DataRepository) : ViewModel() {

    /**
     * Held in the ViewModel, so it survives configuration changes of the screen.
     */
    var savedPoints: String = ""

    /**
     * Stores the picture and its points as one of the user's own templates ("My pets").
     */
    fun addUserTemplate(points: List<Float>, uriString: String) {
        dataRepository.addUserTemplate(points, uriString)
    }

}
