package com.cyberex.singpets.ui.featureSelection.features;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.cyberex.singpets.ui.featureSelection.FeatureSelectionFragment;

public final class YoYoAnimationComposerPlayOn implements IyoYoAnimationComposerPlayOn {

    public FeatureSelectionFragment featureSelectionActivity;

    public YoYoAnimationComposerPlayOn(FeatureSelectionFragment activity) {
        this.featureSelectionActivity = activity;
    }

    @Override
    public final void playOn() {
        featureSelectionActivity.yoYoAnimationComposerOnEnd.playOn(featureSelectionActivity.magnifyImageView);
    }

    @Override
    public final void playOnBitmap(Bitmap b, int pointX, int pointY) {
        // The bitmap is set and the view resized and moved before the start animation plays on it.
        featureSelectionActivity.magnifyImageView.setImageBitmap(b);
        invalidateImageViewLayoutParams(b, pointX, pointY);
        featureSelectionActivity.yoYoAnimationComposerOnStart.playOn(featureSelectionActivity.magnifyImageView);
    }

    @Override
    public final void invalidateImageViewLayoutParams(Bitmap b, int pointX, int pointY) {
        int temp = (int)-((double)b.getHeight() * 0.15);
        int temp2 = (int)featureSelectionActivity.roundedLinearLayout.getY();
        int temp4 = (int)featureSelectionActivity.roundedLinearLayout.getX();
        // The magnifier's parent must be a FrameLayout, or this cast fails.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) featureSelectionActivity.magnifyImageView.getLayoutParams();
        layoutParams.width = b.getWidth();
        layoutParams.height = b.getHeight();
        layoutParams.leftMargin = temp4 + pointX - featureSelectionActivity.magnifyImageView.getWidth() / 2;
        layoutParams.topMargin = pointY - featureSelectionActivity.magnifyImageView.getHeight() + temp + temp2;
        featureSelectionActivity.magnifyImageView.setLayoutParams(layoutParams);
        featureSelectionActivity.magnifyImageView.invalidate();
    }
}
