/*
 * Static helpers for the feature-selection screens: one paints outlined text onto a canvas, one
 * builds a shared-element transition, and one asks the user to confirm leaving through a dialog.
 * They share no state, so each can be called on its own in any order.
 */
package com.cyberex.singpets.ui.featureSelection.shared;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.TransitionSet;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;

import com.cyberex.singpets.R;

public final class DialogManager {
    // Draws the text with a black outline and a white fill
    public static void drawOutlinedText(Canvas canvas, Paint paint, String text, int x, int y) {
        Path path = new Path();
        // The glyph outlines are turned into one path placed with its baseline at x, y, so the
        // stroke pass and the fill pass trace exactly the same shape.
        paint.getTextPath(text, 0, text.length(), x, y, path);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // The outline is a tenth of the text size, cut down to a whole number: a text size of 40
        // gives 4, and sizes below 10 give 0, which Android draws as a hairline.
        paint.setStrokeWidth((int) (paint.getTextSize() * 0.1f));
        canvas.drawPath(path, paint);
        // The fill is drawn after the stroke so the white covers the inner half of the outline.
        // The paint is left white and in FILL style for the caller.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }

    // Runs bounds and image transform changes together
    public static TransitionSet createSharedElementTransition() {
        TransitionSet transitionSet = new TransitionSet();
        // With this ordering both changes animate at the same time rather than one after the
        // other.
        transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER);
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.addTransition(new ChangeImageTransform());
        return transitionSet;
    }

    // Asks before leaving feature selection; leaving pops back to the previous screen
    public static void showLeaveFeatureSelectionAlertDialog(Context context, NavController navController, boolean cancelable) {
        // Only the positive button navigates. The negative button just closes the dialog, and
        // cancelable decides whether back or an outside tap can close it.
        new AlertDialog.Builder(context)
                .setTitle(R.string.leave_feature_selection_title)
                .setMessage(R.string.leave_feature_selection_message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.leave_feature_selection_leave, (dialog, which) -> navController.popBackStack())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
