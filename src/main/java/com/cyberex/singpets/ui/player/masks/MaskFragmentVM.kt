/*
 * Builds the mask screen's state once, at construction, from the repository. The list of masks is
 * marked with the user's current selection. A deduplicated list of mask categories is taken from
 * the same masks. Each list is exposed as a StateFlow whose value the UI collects and passes to
 * its adapter.
 */
package com.cyberex.singpets.ui.player.masks

import androidx.lifecycle.ViewModel
import com.cyberex.singpets.R
import com.cyberex.singpets.domain.DataRepository
import com.cyberex.singpets.render.MaskType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MaskFragmentVM(val dataRepository: DataRepository) : ViewModel() {

    val selectedMasksList = dataRepository.getSelectedMasks()
    val types: List<MaskTypeUiModel>
    val typesUiListMSF: MutableStateFlow<List<MaskTypeUiModel>>
    val typesUiListSF: StateFlow<List<MaskTypeUiModel>>

    val masks: ArrayList<MaskUiModel>
    val masksListMSF: MutableStateFlow<ArrayList<MaskUiModel>>
    val masksListSF: StateFlow<ArrayList<MaskUiModel>>

    init {
        // A mask counts as selected when its name appears in the repository's selected list, so
        // mask names act as keys.
        masks = dataRepository.masks.map {
            MaskUiModel(
                it.mName,
                it.mIconFileName,
                it.mMaskType.value,
                selectedMasksList.contains(it.mName)
            )
        } as ArrayList<MaskUiModel>

        // This gives one entry per mask, and toSet then collapses equal entries, keeping
        // first-seen order. For example, masks typed NECK, HAT, NECK give two entries. Any type
        // not listed falls back to the hat image.
        types = dataRepository.masks.map {
            MaskTypeUiModel(
                it.mMaskType.value,
                when (it.mMaskType) {
                    MaskType.NECK -> R.drawable.img_neck
                    MaskType.MOUSTACHE -> R.drawable.img_mustache
                    MaskType.HELMET -> R.drawable.img_hm
                    MaskType.GLASSES -> R.drawable.img_glasses
                    else -> R.drawable.img_hat
                }
            )
        }.toSet().toList()

        typesUiListMSF = MutableStateFlow(types)
        typesUiListSF = typesUiListMSF.asStateFlow()

        // StateFlow compares values with equals. To emit, assign a new list that is not equal to
        // the old one. Mutating this ArrayList in place and assigning it again emits nothing.
        masksListMSF = MutableStateFlow(masks)
        masksListSF = masksListMSF.asStateFlow()
    }


}
