package com.cyberex.singpets.ui.player

import android.database.sqlite.SQLiteDatabase
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.AlertDialog
import com.cyberex.singpets.R
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore

/**
 * apply serves SQLiteEventStore and onActivityResult serves the fragment's permission request;
 * each casts target to its own type.
 */
class PlayerFragmentExternalSyntheticLambda16(
    val target: Any
) : ActivityResultCallback<Any?>, SQLiteEventStore.Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        val store = target as SQLiteEventStore
        val database = input as SQLiteDatabase
        // Clears dropped-event records and stamps the metrics upload time
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        database.compileStatement(
            "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.wallClock.time
        ).execute()
        return null
    }

    override fun onActivityResult(result: Any?) {
        val fragment = target as PlayerFragment
        val granted = result as Boolean
        if (granted) {
            fragment.startRecordingVideo()
        } else {
            val shouldShowRationale =
                fragment.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")
            // With no rationale due, the flag is set first, so the denied-dialog branch below runs
            // on this same call.
            if (!shouldShowRationale) {
                fragment.isRationaleShown = true
            }
            // A rationale is due, so explain the storage need; the positive button is handled by
            // PlayerFragmentExternalSyntheticLambda2.
            if (shouldShowRationale) {
                val context = fragment.context
                // A fragment without a context shows no dialog.
                if (context != null) {
                    val builder = AlertDialog.Builder(context)
                    builder.setMessage(R.string.storage_permission_dialog_explanation_text)
                    builder.setPositiveButton(
                        R.string.dialog_positive_button,
                        PlayerFragmentExternalSyntheticLambda2(fragment)
                    ).setNegativeButton(
                        R.string.dialog_negative_button,
                        PlayerFragmentExternalSyntheticLambda4.INSTANCE
                    ).show()
                }
            } else if (fragment.isRationaleShown) {
                // The denied dialog hands both fragment and context to
                // PlayerFragmentExternalSyntheticLambda3.
                val context = fragment.context
                if (context != null) {
                    val builder = AlertDialog.Builder(context)
                    builder.setMessage(R.string.storage_permission_dialog_denied_text)
                    builder.setPositiveButton(
                        R.string.dialog_positive_button,
                        PlayerFragmentExternalSyntheticLambda3(fragment, context)
                    ).setNegativeButton(
                        R.string.dialog_negative_button,
                        PlayerFragmentExternalSyntheticLambda5.INSTANCE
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
