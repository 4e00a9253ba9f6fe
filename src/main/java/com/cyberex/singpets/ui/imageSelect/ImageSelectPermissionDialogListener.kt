/*
 * Positive button of the rationale dialog. It requests the fragment's permissionsArray again, then
 * closes the dialog.
 */
package com.cyberex.singpets.ui.imageSelect

import android.content.DialogInterface

class ImageSelectPermissionDialogListener(
    private val fragment: ImageSelectFragment,

    ) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.askMultiplePermissions.launch(
            fragment.permissionsArray
        )
        dialog.dismiss()
    }
}
