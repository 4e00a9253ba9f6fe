/*
 * Shows the onboarding pages in a RecyclerView and uses each item's position as its view type, so
 * pages 0 and 1 get their own layouts and every later position gets the third. Each holder sets up
 * its next button when it is created and gets the same click listener, so binding has no work to
 * do.
 */
package com.cyberex.singpets.ui.videoOnboarding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cyberex.singpets.databinding.VideoOnboardingItem1Binding
import com.cyberex.singpets.databinding.VideoOnboardingItem2Binding
import com.cyberex.singpets.databinding.VideoOnboardingItem3Binding

class VideoOnboardingAdapter(
    val nextClickedListener: (Int) -> Unit
) : ListAdapter<Int, RecyclerView.ViewHolder>(DiffCallback()) {

    // Each position has its own page layout
    override fun getItemViewType(position: Int): Int {
        // A position of 2 or more, say 5, falls to the else branch in onCreateViewHolder.
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflator = LayoutInflater.from(parent.context)

        return when(viewType){
            0 -> {
                VideoOnboarding1ViewHolder(
                    binding = VideoOnboardingItem1Binding.inflate(inflator, parent, false),
                    nextClickedListener = nextClickedListener
                )
            }
            1 -> {
                VideoOnboarding2ViewHolder(
                    binding = VideoOnboardingItem2Binding.inflate(inflator, parent, false),
                    nextClickedListener = nextClickedListener
                )
            }
            else -> {
                VideoOnboarding3ViewHolder(
                    binding = VideoOnboardingItem3Binding.inflate(inflator, parent, false),
                    nextClickedListener = nextClickedListener
                )
            }
        }
    }

    /**
     * Left empty because the pages carry no item data to show.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }
}
