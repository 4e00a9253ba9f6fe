/*
 * Drives the player tutorial overlay: step 0 hides the shared hint plate, and every other step
 * moves it to a button's vertical position, sets its text and starts the button animator on that
 * button.
 */
package com.cyberex.singpets.ui.player

import android.view.View
import com.cyberex.singpets.R

// Tutorial step 0 hides the hint plate; other steps point it at the music, mask, effects or share button.
internal fun PlayerFragment.showTutorialStep(step: Int) {
    when (step) {
        0 -> {
            // The shared animator is cancelled and cleared before the buttons are reset, so step 0
            // leaves no animation running.
            buttonValueAnimator?.cancel()
            buttonValueAnimator = null
            binding.tvTutorialPlate.visibility = View.INVISIBLE
            resetScale(binding.ibMusic)
            resetScale(binding.ibMask)
            resetScale(binding.ibEffects)
            resetScale(binding.ibShare)
        }

        1 -> {
            // The plate's vertical offset is copied from the button's current y, so it follows
            // wherever the button sits when the step is shown.
            binding.tvTutorialPlate.translationY = binding.ibMusic.y
            binding.tvTutorialPlate.text = getString(R.string.music_tutorial)
            binding.tvTutorialPlate.visibility = View.VISIBLE
            startButtonValueAnimator(binding.ibMusic)
        }

        2 -> {
            binding.tvTutorialPlate.translationY = binding.ibMask.y
            binding.tvTutorialPlate.text = getString(R.string.mask_tutorial)
            binding.tvTutorialPlate.visibility = View.VISIBLE
            startButtonValueAnimator(binding.ibMask)
        }

        3 -> {
            binding.tvTutorialPlate.translationY = binding.ibEffects.y
            binding.tvTutorialPlate.text = getString(R.string.effects_tutorial)
            binding.tvTutorialPlate.visibility = View.VISIBLE
            startButtonValueAnimator(binding.ibEffects)
        }

        else -> {
            // Any step above 3, and any negative step, lands here and points at the share button.
            binding.tvTutorialPlate.translationY = binding.ibShare.y
            binding.tvTutorialPlate.text = getString(R.string.share_tutorial)
            binding.tvTutorialPlate.visibility = View.VISIBLE
            startButtonValueAnimator(binding.ibShare)
        }
    }
}
