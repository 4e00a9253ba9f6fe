/*
 * Tells DiffUtil how category rows match: by their image resource. A change in isChecked counts as
 * changed content, which rebinds the row.
 */
package com.cyberex.singpets.ui.player.masks

import androidx.recyclerview.widget.DiffUtil

class MaskTypeDiffCallback : DiffUtil.ItemCallback<MaskTypeUiModel>() {
    override fun areItemsTheSame(oldItem: MaskTypeUiModel, newItem: MaskTypeUiModel): Boolean {
        return oldItem.resId == newItem.resId
    }

    override fun areContentsTheSame(oldItem: MaskTypeUiModel, newItem: MaskTypeUiModel): Boolean {
        return oldItem == newItem
    }
}
