/*
 * Holds a song category's name and whether it is currently selected.
 */
package com.cyberex.singpets.ui.player.songs

data class SongCategoryUiModel(
    val name: String,
    val isSelected: Boolean
)
