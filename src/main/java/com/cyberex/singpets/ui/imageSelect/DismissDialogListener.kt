/*
 * Negative-button handler for the rationale dialog that only closes the dialog.
 */
package com.cyberex.singpets.ui.imageSelect

import android.content.DialogInterface

object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
