/*
 * Drives the fragment's magnifyImageView. playOnBitmap loads a bitmap, positions the view over a
 * point and calls the fragment's start composer on it. playOn calls the end composer on the same
 * view. Every step reads fragment fields, so those must be set first.
 */
package com.cyberex.singpets.ui.featureSelection.features;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.cyberex.singpets.ui.featureSelection.FeatureSelectionFragment;

public final class YoYoAnimationComposerPlayOn implements IYoYoAnimationComposerPlayOn {

    public FeatureSelectionFragment featureSelectionFragment;

    public YoYoAnimationComposerPlayOn(FeatureSelectionFragment featureSelectionFragment) {
        this.featureSelectionFragment = featureSelectionFragment;
    }

    @Override
    public final void playOn() {
        featureSelectionFragment.yoYoAnimationComposerOnEnd.playOn(featureSelectionFragment.magnifyImageView);
    }

    @Override
    public final void playOnBitmap(Bitmap bitmap, int pointX, int pointY) {
        featureSelectionFragment.magnifyImageView.setImageBitmap(bitmap);
        invalidateImageViewLayoutParams(bitmap, pointX, pointY);
        featureSelectionFragment.yoYoAnimationComposerOnStart.playOn(featureSelectionFragment.magnifyImageView);
    }

    @Override
    public final void invalidateImageViewLayoutParams(Bitmap bitmap, int pointX, int pointY) {
        // Centres the view on the point using half its current width, then raises its bottom edge
        // above the point by 15% of the bitmap height, offset by the layout's position. For
        // example, with a 200 by 200 view and bitmap, the layout at (16,80) and the point at
        // (100,150), leftMargin is 16 and topMargin is 150-200-30+80 = 0.
        int liftY = (int)-((double)bitmap.getHeight() * 0.15);
        int layoutY = (int)featureSelectionFragment.roundedLinearLayout.getY();
        int layoutX = (int)featureSelectionFragment.roundedLinearLayout.getX();
        // This cast requires the view's parent to supply FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) featureSelectionFragment.magnifyImageView.getLayoutParams();
        layoutParams.width = bitmap.getWidth();
        layoutParams.height = bitmap.getHeight();
        layoutParams.leftMargin = layoutX + pointX - featureSelectionFragment.magnifyImageView.getWidth() / 2;
        layoutParams.topMargin = pointY - featureSelectionFragment.magnifyImageView.getHeight() + liftY + layoutY;
        featureSelectionFragment.magnifyImageView.setLayoutParams(layoutParams);
        featureSelectionFragment.magnifyImageView.invalidate();
    }
}
