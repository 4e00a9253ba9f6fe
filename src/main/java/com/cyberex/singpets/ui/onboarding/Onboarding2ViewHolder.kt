/*
 * Binds the second onboarding page and sends the holder's adapter position to a callback when its
 * next button is tapped. The button's bottom margin takes the system window inset. A nested update
 * listener places the notes image at startX times each animated value. When the animation it is
 * attached to ends, the end listener stores a new animator in sprinklesAnimator and sets the
 * sprinkles image's x to the root view's width times that animator's values.
 */
package com.cyberex.singpets.ui.onboarding

import android.animation.Animator
import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import com.cyberex.singpets.databinding.OnboardingItem2Binding
import com.cyberex.singpets.utils.addSystemWindowInsetToMargin
import com.cyberex.singpets.utils.uiAnimator

class Onboarding2ViewHolder(
  val binding: OnboardingItem2Binding,
  nextClickedListener: (Int) -> Unit
) :
  RecyclerView.ViewHolder(binding.rootView) {

  var noteAnimator: ValueAnimator? = null
  var sprinklesAnimator: ValueAnimator? = null

  init {
    binding.buttonNext.addSystemWindowInsetToMargin(bottom = true)
    binding.buttonNext.setOnClickListener {
      nextClickedListener(adapterPosition)
    }
  }

  class NoteUpdateListener(
    val holder: Onboarding2ViewHolder,
    val startX: Float
  ) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
      val animatedValue = animation.animatedValue as Float
      // For example, with startX 300f and a value of 0.25 the notes image sits at x 75.
      holder.binding.ivNotesImage.x = (startX * animatedValue)
    }
  }

  inner class SprinklesEndListener : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
      sprinklesAnimator = uiAnimator(1f, 0f)
      // The width is read when the first animation ends. If the root view has not been laid out,
      // the width is 0 and every frame puts the image at x 0.
      val xDirection = binding.rootView.width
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
