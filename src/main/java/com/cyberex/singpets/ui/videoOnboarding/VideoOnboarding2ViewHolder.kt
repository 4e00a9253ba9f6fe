/*
 * Holder for the second onboarding page, built like the first: the next button clears the bottom
 * system inset, and a tap passes the holder's position to the listener.
 */
package com.cyberex.singpets.ui.videoOnboarding

import androidx.recyclerview.widget.RecyclerView

import com.cyberex.singpets.databinding.VideoOnboardingItem2Binding
import com.cyberex.singpets.utils.addSystemWindowInsetToMargin

class VideoOnboarding2ViewHolder(binding: VideoOnboardingItem2Binding,
                                 nextClickedListener: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Adds the bottom window inset to the button's margin so navigation bars do not cover it.
        binding.buttonNext.addSystemWindowInsetToMargin(bottom = true)
        binding.buttonNext.setOnClickListener {
            nextClickedListener.invoke(adapterPosition)
        }
    }
}
