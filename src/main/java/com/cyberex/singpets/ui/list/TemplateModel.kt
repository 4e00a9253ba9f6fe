/*
 * One template tile, whose id becomes the tile view's id within its row.
 */
package com.cyberex.singpets.ui.list

import android.net.Uri

data class TemplateModel(
    val id: Int,
    val categories: List<String>,
    val iconName: String,
    val isPremium: Boolean,
    val imageUri: Uri?,
    val isChecked: Boolean,
)
