/*
 * Diffs review rows for ListAdapter: the same name means the same item, and data-class equality
 * decides whether it changed.
 */
package com.cyberex.singpets.ui.onboarding

import androidx.recyclerview.widget.DiffUtil

class RateDiffCallback : DiffUtil.ItemCallback<RateUiModel>() {

    override fun areItemsTheSame(oldItem: RateUiModel, newItem: RateUiModel): Boolean {
        return oldItem.name == newItem.name
    }

    override fun areContentsTheSame(oldItem: RateUiModel, newItem: RateUiModel): Boolean {
        return oldItem == newItem
    }
}
