/*
 * Shows the onboarding pages in a RecyclerView with one layout per position. getItemViewType
 * returns the position, so onCreateViewHolder picks the layout from it and gives every holder the
 * same nextClickedListener. Nothing is bound afterwards, and each created holder is stored in
 * viewHoldersList.
 */
package com.cyberex.singpets.ui.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cyberex.singpets.databinding.OnboardingItem2Binding
import com.cyberex.singpets.databinding.OnboardingItem3Binding
import com.cyberex.singpets.databinding.OnboardingItemBinding

class OnboardingAdapter(val nextClickedListener: (Int) -> Unit) :
    ListAdapter<Int, RecyclerView.ViewHolder>(
        DiffCallback()
    ) {

    val viewHoldersList = ArrayList<RecyclerView.ViewHolder>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = OnboardingItemBinding.inflate(layoutInflater, parent, false)
                Onboarding1ViewHolder(binding, nextClickedListener)
            }
            1 -> {
                val binding = OnboardingItem2Binding.inflate(layoutInflater, parent, false)
                Onboarding2ViewHolder(binding, nextClickedListener)
            }
            else -> {
                val binding = OnboardingItem3Binding.inflate(layoutInflater, parent, false)
                Onboarding3ViewHolder(binding, nextClickedListener)
            }
        }.also {
            // Inserts at index viewType when the list is long enough, else appends. Creating types
            // 0, 1, 2 in order gives indices 0, 1, 2, but type 2 created first into an empty list
            // lands at index 0.
            if (viewHoldersList.size >= viewType) viewHoldersList.add(viewType, it)
            else viewHoldersList.add(it)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
