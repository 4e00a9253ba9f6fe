/*
 * Opens the terms of use document with an ACTION_VIEW intent. If starting the activity throws, the
 * user sees a short toast and an error is logged instead of a crash.
 */
package com.cyberex.singpets.ui.onboarding

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast

import com.cyberex.singpets.R

class TermsOfUseClickListener(
    val fragment : OnboardingFragment,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://docs.example/document/first/edit")
            // startActivity throws when no installed app can handle the intent, which lands in the
            // catch below.
            fragment.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(fragment.context, fragment.getString(R.string.function_not_avalilable), Toast.LENGTH_SHORT).show()
            Log.e(fragment.TAG, e.message!!)
        }
    }
}
