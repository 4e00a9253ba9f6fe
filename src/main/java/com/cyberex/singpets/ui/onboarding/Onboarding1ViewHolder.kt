/*
 * Binds the first onboarding page and sends the holder's adapter position to a callback when its
 * next button is tapped. The bottom margin of the button takes the system window inset. A nested
 * update listener places the cat image at startX times each animated value. When the animation it
 * is attached to ends, the end listener stores a new animator in sprinklesAnimator and scales the
 * sprinkles image's x by that animator's values.
 */
package com.cyberex.singpets.ui.onboarding

import android.animation.Animator
import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import com.cyberex.singpets.databinding.OnboardingItemBinding
import com.cyberex.singpets.utils.addSystemWindowInsetToMargin
import com.cyberex.singpets.utils.uiAnimator

class Onboarding1ViewHolder(
  val binding: OnboardingItemBinding,
  nextClickedListener: (Int) -> Unit
) :
  RecyclerView.ViewHolder(binding.rootView) {

  var catAnimator: ValueAnimator? = null
  var sprinklesAnimator: ValueAnimator? = null

  init {
    binding.buttonNext.addSystemWindowInsetToMargin(bottom = true)
    binding.buttonNext.setOnClickListener {
      // adapterPosition is read at tap time, so it reflects any moves or removals since binding.
      nextClickedListener(adapterPosition)
    }
  }

  class CatUpdateListener(
    val holder: Onboarding1ViewHolder,
    val startX: Int
  ) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
      val animatedValue = animation.animatedValue as Float
      // For example, with startX 400 and a value of 0.5 the cat sits at x 200.
      holder.binding.ivCatImage.x = (startX * animatedValue)
    }
  }

  inner class SprinklesEndListener : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
      sprinklesAnimator = uiAnimator(1f, 0f)
      // The x is captured once when the first animation ends, so each frame scales this fixed
      // start rather than the already moved position.
      val xDirection = binding.ivSprinklesImage.x
      sprinklesAnimator?.addUpdateListener { updatedAnimation ->
        val animatedValue = updatedAnimation.animatedValue as Float
        binding.ivSprinklesImage.x = (xDirection * animatedValue)
      }
      sprinklesAnimator?.start()
    }

    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
  }
}
