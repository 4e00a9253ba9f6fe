/*
 * Compares onboarding items, which are plain Int values, by simple equality for both the identity
 * and the contents check.
 */
package com.cyberex.singpets.ui.onboarding

import androidx.recyclerview.widget.DiffUtil

class DiffCallback : DiffUtil.ItemCallback<Int>() {
  override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
    return oldItem == newItem
  }

  override fun areContentsTheSame(oldItem: Int, newItem: Int): Boolean {
    return oldItem == newItem
  }
}
