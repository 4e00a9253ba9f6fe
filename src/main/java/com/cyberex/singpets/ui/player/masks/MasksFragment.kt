package com.cyberex.singpets.ui.player.masks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.cyberex.singpets.R
import com.cyberex.singpets.databinding.FragmentMasksBinding
import com.cyberex.singpets.extensions.collectWhileStarted
import com.cyberex.singpets.extensions.viewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet with the mask types on top and the masks of the checked type below. A tapped mask
 * is saved and its name goes back to the player, whose renderer puts it on.
 */
class MasksFragment : BottomSheetDialogFragment() {

    val viewModel by viewModel<MaskFragmentVM>()

    lateinit var binding: FragmentMasksBinding

    val typesAdapter = MaskTypesAdapter(::onMaskTypeClicked)

    val masksAdapter = MaskAdapter(::onMaskClicked)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentMasksBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvTypes.adapter = typesAdapter
        binding.rvMasks.adapter = masksAdapter
        viewModel.typesUiListSF.collectWhileStarted(viewLifecycleOwner) { typesAdapter.submitList(it) }
        viewModel.masksListSF.collectWhileStarted(viewLifecycleOwner) { masksAdapter.submitList(it) }
        // The first type is checked until the user picks another
        if (viewModel.typesUiListSF.value.none { it.isChecked }) {
            viewModel.types.firstOrNull()?.let { onMaskTypeClicked(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.rvTypes.adapter = null
        binding.rvMasks.adapter = null
    }

    private fun onMaskTypeClicked(type: MaskTypeUiModel) {
        viewModel.typesUiListMSF.value = viewModel.types.map { it.copy(isChecked = it.id == type.id) }
        showMasksOfType(type.id)
    }

    private fun onMaskClicked(mask: MaskUiModel) {
        viewModel.dataRepository.saveMask(mask)
        showMasksOfType(mask.typeId)
        setFragmentResult(
            "PLAYER_RESULT_LISTENER_KEY",
            bundleOf("SET_MASK_EVENT_BUNDLE_KEY" to mask.name)
        )
    }

    /**
     * A new list each time, flagged from the names saved now (a helmet clears the other types).
     */
    private fun showMasksOfType(typeId: Int) {
        val selectedMasks = viewModel.dataRepository.getSelectedMasks()
        viewModel.masksListMSF.value = viewModel.masks.filter { it.typeId == typeId }
            .mapTo(ArrayList()) { it.copy(isSelected = selectedMasks.contains(it.name)) }
    }
}
