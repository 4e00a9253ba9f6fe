package com.cyberex.singpets.ui.player

import android.Manifest
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import com.cyberex.singpets.R

/**
 * onActivityResult serves the fragment's permission request.
 */
class StoragePermissionResultCallback(
    val target: Any
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        val fragment = target as PlayerFragment
        val granted = result
        if (granted) {
            fragment.startRecordingVideo()
        } else {
            val shouldShowRationale =
                fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Once the rationale has been shown, a later denial with no rationale due means it was
            // denied for good, and the denied-dialog branch below runs.
            if (shouldShowRationale) {
                fragment.isRationaleShown = true
            }
            // A rationale is due, so explain the storage need; the positive button is handled by
            // PermissionDialogClickListener.
            if (shouldShowRationale) {
                val context = fragment.context
                // A fragment without a context shows no dialog.
                if (context != null) {
                    val builder = AlertDialog.Builder(context)
                    builder.setMessage(R.string.storage_permission_dialog_explanation_text)
                    builder.setPositiveButton(
                        R.string.dialog_positive_button,
                        PermissionDialogClickListener(fragment)
                    ).setNegativeButton(
                        R.string.dialog_negative_button,
                        CancelDialogClickListener
                    ).show()
                }
            } else if (fragment.isRationaleShown) {
                // The denied dialog hands both fragment and context to
                // OpenAppSettingsClickListener.
                val context = fragment.context
                if (context != null) {
                    val builder = AlertDialog.Builder(context)
                    builder.setMessage(R.string.storage_permission_dialog_denied_text)
                    builder.setPositiveButton(
                        R.string.dialog_positive_button,
                        OpenAppSettingsClickListener(fragment, context)
                    ).setNegativeButton(
                        R.string.dialog_negative_button,
                        DismissDialogClickListener
                    ).show()
                }
            } else {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.permission_not_granted_text),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
