package com.cyberex.singpets.ui.player.masks

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cyberex.singpets.databinding.MaskAdapterItemBinding
import com.cyberex.singpets.ui.list.MaskItemClickListener

class MaskViewHolder(
    binding: MaskAdapterItemBinding,
    val onMaskClickedListener: (maskUiModel: MaskUiModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val root: ConstraintLayout = binding.root
    val ivImage: AppCompatImageView = binding.ivImage

    /**
     * Set by the adapter on bind. While it is null, taps on the row are ignored.
     */
    var item: MaskUiModel? = null

    init {
        // Registered once per holder and reads item at tap time, so it follows rebinding to
        // another model; the listener also logs the MaskSelect event.
        binding.root.setOnClickListener(MaskItemClickListener(this))
    }
}
