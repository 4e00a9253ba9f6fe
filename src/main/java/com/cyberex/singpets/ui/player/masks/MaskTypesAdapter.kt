package com.cyberex.singpets.ui.player.masks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import com.cyberex.singpets.R
import com.cyberex.singpets.databinding.MaskCategoryAdapterItemBinding

/**
 * Shows mask categories with full rebinds on every change. The checked category is marked with a
 * circular stroke drawn as the image's foreground.
 */
class MaskTypesAdapter(
    val onMaskTypeClickedListener: (MaskTypeUiModel) -> Unit,
) : ListAdapter<MaskTypeUiModel, MaskTypeViewHolder>(MaskTypeDiffCallback()) {


    override fun onBindViewHolder(holder: MaskTypeViewHolder, position: Int) {
        val item = getItem(position)
        holder.item =item
        // The image comes straight from the resource id chosen in MaskFragmentVM.
        holder.ivImage.setImageResource(item.resId)
        // The foreground is set to null when the item is not checked. Holders are recycled, so
        // without this a ring from an earlier checked item would stay on an unchecked row.
        holder.ivImage.foreground = if (item.isChecked) ContextCompat.getDrawable(
            holder.ivImage.context,
            R.drawable.bg_circle_stroke
        ) else null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaskTypeViewHolder {
        val binding = MaskCategoryAdapterItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.mask_category_adapter_item,
                parent,
                false
            )
        )
        return MaskTypeViewHolder(binding,onMaskTypeClickedListener)
    }
}
