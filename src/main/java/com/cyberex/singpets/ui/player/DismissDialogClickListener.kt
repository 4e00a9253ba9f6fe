package com.cyberex.singpets.ui.player

import android.content.DialogInterface

/**
 * Stateless, so one shared instance serves every dialog; it only closes it.
 */
object DismissDialogClickListener : DialogInterface.OnClickListener {
    
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}
