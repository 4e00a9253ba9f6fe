/*
 * Dialog button handler that launches the fragment's storage-write permission request, then
 * dismisses the dialog.
 */
package com.cyberex.singpets.ui.player

import android.Manifest
import android.content.DialogInterface

class PermissionDialogClickListener(
    private val fragment: PlayerFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.requestPermission.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        dialog.dismiss()
    }
}
