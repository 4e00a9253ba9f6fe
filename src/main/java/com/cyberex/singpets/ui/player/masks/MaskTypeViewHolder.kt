/*
 * Holds one category row's image view and the item last bound to it. Row clicks go to
 * MaskTypeItemClickListener, which receives this holder.
 */
package com.cyberex.singpets.ui.player.masks

import androidx.recyclerview.widget.RecyclerView
import com.cyberex.singpets.databinding.MaskCategoryAdapterItemBinding
import com.cyberex.singpets.ui.list.MaskTypeItemClickListener

class MaskTypeViewHolder(binding: MaskCategoryAdapterItemBinding,val onMaskTypeClickedListener:(MaskTypeUiModel)->Unit) : RecyclerView.ViewHolder(binding.root) {
    val ivImage=binding.ivImage
    /**
     * This stays null until MaskTypesAdapter binds the holder.
     */
    var item:MaskTypeUiModel?=null
    init {
        binding.root.setOnClickListener(MaskTypeItemClickListener(this))
    }
}
