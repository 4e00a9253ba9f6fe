/*
 * Positive button of the settings dialog. It opens the system app-details screen for this package
 * through the fragment, then closes the dialog; context only supplies the package name.
 */
package com.cyberex.singpets.ui.imageSelect

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class ImageSelectSettingsDialogListener(
    private val fragment: ImageSelectFragment,
    private val context: Context

) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val uri = Uri.parse("package:${context.packageName}")
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        fragment.startActivity(intent)
        dialog.dismiss()
    }
}
