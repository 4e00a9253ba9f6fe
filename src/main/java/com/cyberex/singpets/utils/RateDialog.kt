/*
 * Shows a title-less rating prompt with two buttons. Each click logs an analytics event, runs the
 * optional callback passed for that choice and then dismisses the dialog. Setup happens in
 * onCreate, so the click wiring exists only once the dialog is first shown.
 */
package com.cyberex.singpets.utils

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.cyberex.singpets.R
import com.cyberex.singpets.analytics.FirebaseAnalyst

class RateDialog(
    activity: Activity,
    private val sendYesClickEvent: (() -> Unit)?,
    private val notReallyClickEvent: (() -> Unit)?
) : Dialog(activity), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_rate)

        findViewById<Button>(R.id.btnGreat).setOnClickListener(this)
        findViewById<TextView>(R.id.btnNotReally).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnGreat -> {
                FirebaseAnalyst.logEvent("action_show_rate_dialog_yes")
                sendYesClickEvent?.invoke()
                dismiss()
            }
            R.id.btnNotReally -> {
                FirebaseAnalyst.logEvent("action_show_rate_dialog_no")
                notReallyClickEvent?.invoke()
                dismiss()
            }
        }
    }
}
