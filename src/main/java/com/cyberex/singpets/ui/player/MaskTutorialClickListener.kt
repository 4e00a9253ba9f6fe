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

class MaskTutorialClickListener(
    private val fragment: Fragment,
    private val classId: Int
) : View.OnClickListener {
    
    override fun onClick(v: View?) {
        // classId 0 requires a PlayerFragment host, any other value a VideoOnboardingFragment; any
        // other host fails the cast.
        when (classId) {
            0 -> {
                val playerFragment = fragment as PlayerFragment
                // Hides the tutorial hint, logs the analytics event, then opens the masks dialog.
                playerFragment.viewModel.hideTutorial(2)
                FirebaseAnalyst.logEvent("action_player_select_mask")
                val action = ActionOnlyNavDirections(R.id.actionThisToMasksDialogFragment)
                playerFragment.findNavController().navigateSafe(action)
            }
            else -> {
                val onboardingFragment = fragment as VideoOnboardingFragment
                // If no installed app handles the view intent, startActivity throws; a toast and
                // an error log replace the crash.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data =
                        Uri.parse("https://docs.example/document/d/doc-two/edit?usp=sharing")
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
