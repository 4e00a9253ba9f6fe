package com.cyberex.singpets.ui.onboarding

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast

import com.cyberex.singpets.R

class PrivacyPolicyClickListener(
    val fragment : OnboardingFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Same as the terms of use link: if nothing can open the address, the exception becomes
        // a short toast and an error log.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://docs.example/document/second/edit")
            fragment.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(fragment.context, fragment.getString(R.string.function_not_avalilable), Toast.LENGTH_SHORT).show()
            Log.e(fragment.TAG, e.message!!)
        }
    }
}
