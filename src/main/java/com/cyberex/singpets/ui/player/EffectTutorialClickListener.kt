package com.cyberex.singpets.ui.player

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import com.cyberex.singpets.R
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.extensions.navigateSafe
import com.cyberex.singpets.ui.videoOnboarding.VideoOnboardingFragment

class EffectTutorialClickListener(
    private val fragment: Fragment,
    private val classId: Int
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        // classId 0 requires a PlayerFragment host, any other value a VideoOnboardingFragment; any
        // other host fails the cast.
        when (classId) {
            0 -> {
                val playerFragment = fragment as PlayerFragment
                // Hides the tutorial hint before logging the analytics event and opening the
                // effects dialog.
                playerFragment.viewModel.hideTutorial(3)
                FirebaseAnalyst.logEvent("action_player_select_effect")
                playerFragment.findNavController().navigateSafe(ActionOnlyNavDirections(R.id.actionThisToEffectsDialogFragment))
            }
            else -> {
                val onboardingFragment = fragment as VideoOnboardingFragment
                // startActivity throws when no app can view the link; the user gets a short toast
                // instead, and the error is logged.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                        Uri.parse("https://docs.example/document/d/doc-one/edit?usp=sharing")
                    onboardingFragment.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(
                        onboardingFragment.context,
                        onboardingFragment.getString(R.string.function_not_avalilable),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    Log.e(onboardingFragment.TAG, e.message!!)
                }
            }
        }
    }
}
