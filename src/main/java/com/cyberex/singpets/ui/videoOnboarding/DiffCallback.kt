package com.cyberex.singpets.ui.videoOnboarding

import androidx.recyclerview.widget.DiffUtil

/**
 * Callback for calculating the diff between two non-null items in a list.
 *
 * Used by ListAdapter to calculate the minumum number of changes between and old list and a new
 * list that's been passed to `submitList`.
 */
class DiffCallback : DiffUtil.ItemCallback<Int>() {
    /**
     * Items are bare page indices, so identity and contents are the same check: equal ints mean an
     * unchanged page.
     */
    override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
        return oldItem == newItem
    }
}
