/*
 * Abstracts playing an animation on an image, optionally after loading a bitmap and placing it at
 * a point.
 */
package com.cyberex.singpets.ui.featureSelection.features;

import android.graphics.Bitmap;

public interface IYoYoAnimationComposerPlayOn {

    void playOn();

    void playOnBitmap(Bitmap bitmap, int x, int y);

    void invalidateImageViewLayoutParams(Bitmap bitmap, int x, int y);
}
