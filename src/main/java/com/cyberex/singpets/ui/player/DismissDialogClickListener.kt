/*
 * Shared dialog button handler; any button press simply dismisses the dialog.
 */
package com.cyberex.singpets.ui.player

import android.content.DialogInterface

object DismissDialogClickListener : DialogInterface.OnClickListener {
    
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
