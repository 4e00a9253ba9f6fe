/*
 * Lets ListAdapter match effect rows by path and redraw a row when any of its fields differs.
 */
package com.cyberex.singpets.ui.player.effects

import androidx.recyclerview.widget.DiffUtil

class EffectDiffCallback : DiffUtil.ItemCallback<EffectUiModel>() {
    override fun areContentsTheSame(
        oldItem: EffectUiModel,
        newItem: EffectUiModel
    ): Boolean = oldItem == newItem

    /**
     * The same path means the same row, so flag changes update it in place.
     */
    override fun areItemsTheSame(
        oldItem: EffectUiModel,
        newItem: EffectUiModel
    ): Boolean = oldItem.path == newItem.path
}
