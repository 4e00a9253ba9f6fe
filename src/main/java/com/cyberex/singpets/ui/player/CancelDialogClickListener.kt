/*
 * Dialog button handler that dismisses its dialog, whichever button was pressed.
 */
package com.cyberex.singpets.ui.player

import android.content.DialogInterface

object CancelDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
