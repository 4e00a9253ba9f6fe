/*
 * Keeps a review row's name and text views from the inflated binding, so the adapter sets them on
 * bind.
 */
package com.cyberex.singpets.ui.onboarding

import androidx.recyclerview.widget.RecyclerView

import com.cyberex.singpets.databinding.RatesRecyclerItemBinding

class RateViewHolder(binding: RatesRecyclerItemBinding) :
    RecyclerView.ViewHolder(binding.rootView) {
    val tvName = binding.tvName
    val tvRateText = binding.tvRateText
}
