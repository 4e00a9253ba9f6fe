/*
 * Dialog button handler that opens the system details page for this app from the player fragment,
 * then dismisses the dialog.
 */
package com.cyberex.singpets.ui.player

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class OpenAppSettingsClickListener(
    private val fragment: PlayerFragment,
    private val context: Context
) : DialogInterface.OnClickListener {
    
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The package: URI scheme picks this app's entry by its package name.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${context.packageName}"))
        fragment.startActivity(intent)
        dialog.dismiss()
    }
}
