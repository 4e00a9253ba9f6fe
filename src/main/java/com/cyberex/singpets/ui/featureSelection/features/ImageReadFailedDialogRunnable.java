/*
 * Shows an error dialog when run, with a title and message from string resources, using the view's
 * context as the owning Activity. Its only button is the neutral OK button, wired to a
 * FinishOnClickListener for that Activity.
 */
package com.cyberex.singpets.ui.featureSelection.features;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.cyberex.singpets.R;
import com.cyberex.singpets.ui.featureSelection.shared.FinishOnClickListener;

public final class ImageReadFailedDialogRunnable implements Runnable {

    public FeatureSelectionView featureSelectionView;

    public ImageReadFailedDialogRunnable(FeatureSelectionView featureSelectionView) {
        this.featureSelectionView = featureSelectionView;
    }

    @Override
    public void run() {
        Context context = featureSelectionView.getContext();
        String title = context.getString(R.string.error_title_image_read_failed);
        String message = context.getString(R.string.error_message_image_read_failed);

        // The cast assumes the view's context is itself an Activity; a wrapped context such as a
        // ContextThemeWrapper would throw ClassCastException here.
        Activity activity = (Activity) featureSelectionView.getContext();
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, activity.getString(R.string.ok), new FinishOnClickListener(activity));
        alertDialog.show();
    }
}
