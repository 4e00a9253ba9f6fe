/*
 * Click listener that always dismisses the dialog and then, while finishOnDismiss is true,
 * finishes the given Activity.
 */
package com.cyberex.singpets.ui.featureSelection.shared;

import android.app.Activity;
import android.content.DialogInterface;

// Dismisses the dialog and, when enabled, finishes the host Activity
public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public boolean finishOnDismiss = true;
    public Activity activity;

    public FinishOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The flag is public and can be changed at any time; it is read only at click time.
        if (finishOnDismiss) {
            activity.finish();
        }
    }
}
