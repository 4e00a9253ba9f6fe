/*
 * Lets ListAdapter diff category lists. Rows match by category name, and a row is unchanged only
 * when its name and its whole template list are equal.
 */
package com.cyberex.singpets.ui.list

import androidx.recyclerview.widget.DiffUtil

class TemplateCategoryDiffCallback : DiffUtil.ItemCallback<TemplateCategoryModel>() {
    override fun areItemsTheSame(
        oldItem: TemplateCategoryModel,
        newItem: TemplateCategoryModel
    ): Boolean {
        return oldItem.category == newItem.category
    }

    override fun areContentsTheSame(
        oldItem: TemplateCategoryModel,
        newItem: TemplateCategoryModel
    ): Boolean {
        return oldItem == newItem
    }

}
