package com.cyberex.singpets.databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.canhub.cropper.CropImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds five final references, including a CropImageView from the cropper library and a Material
 * FloatingActionButton.
 */
public final class FragmentImageCropBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final FloatingActionButton doneCropping;

    @NonNull
    public final ImageButton rotateLeft;

    @NonNull
    public final ImageButton rotateRight;

    /**
     * rotateLeft and rotateRight are both ImageButton. Passing them in the wrong order compiles,
     * and each field then names the other button.
     */
    public FragmentImageCropBinding(@NonNull FrameLayout container,
            @NonNull CropImageView cropImageView, @NonNull FloatingActionButton doneCropping,
            @NonNull ImageButton rotateLeft, @NonNull ImageButton rotateRight) {
        this.container = container;
        this.cropImageView = cropImageView;
        this.doneCropping = doneCropping;
        this.rotateLeft = rotateLeft;
        this.rotateRight = rotateRight;
    }
}
