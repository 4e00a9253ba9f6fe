/*
 * Holder for the third onboarding page: the next button is padded above the bottom system inset,
 * and a tap sends the current adapter position to the listener.
 */
package com.cyberex.singpets.ui.videoOnboarding

import androidx.recyclerview.widget.RecyclerView

import com.cyberex.singpets.databinding.VideoOnboardingItem3Binding
import com.cyberex.singpets.utils.addSystemWindowInsetToMargin

class VideoOnboarding3ViewHolder(binding: VideoOnboardingItem3Binding, nextClickedListener: (Int) -> Unit) : RecyclerView.ViewHolder(
    binding.root
) {

    init {
        binding.buttonNext.addSystemWindowInsetToMargin(bottom = true)
        binding.buttonNext.setOnClickListener {
            // The caller gets the position, so one listener can move to the next page for any
            // holder.
            nextClickedListener.invoke(adapterPosition)
        }
    }
}
