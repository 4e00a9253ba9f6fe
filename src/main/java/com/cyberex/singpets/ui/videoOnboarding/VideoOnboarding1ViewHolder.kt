/*
 * Holder for the first onboarding page: its next button is raised above the bottom system inset,
 * and a tap passes the holder's adapter position to the shared listener.
 */
package com.cyberex.singpets.ui.videoOnboarding

import androidx.recyclerview.widget.RecyclerView

import com.cyberex.singpets.databinding.VideoOnboardingItem1Binding
import com.cyberex.singpets.utils.addSystemWindowInsetToMargin

class VideoOnboarding1ViewHolder(binding: VideoOnboardingItem1Binding,
                                 nextClickedListener: (Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.buttonNext.addSystemWindowInsetToMargin(bottom = true)
        binding.buttonNext.setOnClickListener {
            // The position is read at tap time, so it is the holder's current position, not the
            // one it had when created.
            nextClickedListener.invoke(adapterPosition)
        }
    }
}
