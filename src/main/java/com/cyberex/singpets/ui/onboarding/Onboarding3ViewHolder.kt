/*
 * Binds the third onboarding page and sends the holder's adapter position to a callback when its
 * next button is tapped. A nested update listener moves the sprinkles image from start by an
 * offset scaled by each animated value.
 */
package com.cyberex.singpets.ui.onboarding

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import com.cyberex.singpets.databinding.OnboardingItem3Binding
import com.cyberex.singpets.utils.addSystemWindowInsetToMargin

class Onboarding3ViewHolder(
  val binding: OnboardingItem3Binding,
  nextClickedListener: (Int) -> Unit
) :
  RecyclerView.ViewHolder(binding.rootView) {

  var sprinklesAnimator: ValueAnimator? = null

  init {
    binding.buttonNext.addSystemWindowInsetToMargin(bottom = true)
    binding.buttonNext.setOnClickListener {
      nextClickedListener(adapterPosition)
    }
  }

  class SprinklesUpdateListener(
    val holder: Onboarding3ViewHolder,
    val start: Int, val offset: Int
  ) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
      val animatedValue = animation.animatedValue as Float
      // Multiplication binds first, so only offset is scaled. For example, with start 500, offset
      // 200 and a value of 0.5, x is 500 - 100 = 400.
      holder.binding.ivSprinklesImage.x = (start - offset * animatedValue)
    }
  }
}
