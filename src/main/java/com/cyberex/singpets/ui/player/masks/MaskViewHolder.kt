package com.cyberex.singpets.ui.player.masks

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cyberex.singpets.databinding.MaskAdapterItemBinding

class MaskViewHolder(
    binding: MaskAdapterItemBinding,
    val onPlayClickedListener: (maskUiModel: MaskUiModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val root: ConstraintLayout = binding.root
    val ivImage: AppCompatImageView = binding.ivImage

    /**
     * Set by the adapter on bind. While it is null, taps on the row are ignored.
     */
    var item: MaskUiModel? = null

    init {
        // Registered once per holder and reads item at tap time, so it follows rebinding to
        // another model.
        binding.root.setOnClickListener {
            item?.let { model ->
                onPlayClickedListener.invoke(
                    model
                )
            }
        }
    }
}
