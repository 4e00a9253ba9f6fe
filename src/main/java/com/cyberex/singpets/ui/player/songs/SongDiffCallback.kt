/*
 * Lets ListAdapter match song rows across list updates and detect which rows need redrawing.
 */
package com.cyberex.singpets.ui.player.songs

import androidx.recyclerview.widget.DiffUtil

class SongDiffCallback : DiffUtil.ItemCallback<SongUiModel>() {

    /**
     * songPath is the identity key, so two models with the same path count as one row.
     */
    override fun areItemsTheSame(oldItem: SongUiModel, newItem: SongUiModel) =
        oldItem.songPath == newItem.songPath

    override fun areContentsTheSame(oldItem: SongUiModel, newItem: SongUiModel) =
        oldItem == newItem
}
