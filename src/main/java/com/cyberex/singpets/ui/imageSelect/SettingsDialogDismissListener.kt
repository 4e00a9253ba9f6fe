/*
 * Negative button of the settings dialog. It only closes the dialog, without opening settings or
 * asking again.
 */
package com.cyberex.singpets.ui.imageSelect

import android.content.DialogInterface

object SettingsDialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
