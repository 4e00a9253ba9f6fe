/*
 * Tells DiffUtil how mask rows match. A row's identity is the mask name, and the payload 1 flags a
 * change in the selection state alone.
 */
package com.cyberex.singpets.ui.player.masks

import androidx.recyclerview.widget.DiffUtil

class MaskDiffCallback : DiffUtil.ItemCallback<MaskUiModel>() {
    override fun areItemsTheSame(oldItem: MaskUiModel, newItem: MaskUiModel): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: MaskUiModel, newItem: MaskUiModel): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: MaskUiModel, newItem: MaskUiModel): Any? {
        // Payload 1 is what MaskAdapter checks to skip reloading the icon. A null payload leads to
        // a bind with no payloads, which redraws the whole row.
        if (oldItem.isSelected != newItem.isSelected) {
            return 1
        } else {
            return null
        }
    }
}
