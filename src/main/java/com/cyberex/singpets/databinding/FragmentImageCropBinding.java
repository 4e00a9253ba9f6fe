/*
 * Wraps the image crop screen: a crop view from the cropper library, two rotate buttons, a
 * floating done button and the FrameLayout root. bind requires the root itself to be a
 * FrameLayout, since it also serves as the container reference, and then finds the four remaining
 * views below it.
 */
package com.cyberex.singpets.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyberex.singpets.R;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.canhub.cropper.CropImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the root and five final references, including a CropImageView from the cropper library
 * and a Material FloatingActionButton.
 */
public final class FragmentImageCropBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Always the same object as rootView; bind fills both from the one root view.
     */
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

    public FragmentImageCropBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull CropImageView cropImageView, @NonNull FloatingActionButton doneCropping,
            @NonNull ImageButton rotateLeft, @NonNull ImageButton rotateRight) {
        this.rootView = rootView;
        this.container = container;
        this.cropImageView = cropImageView;
        this.doneCropping = doneCropping;
        this.rotateLeft = rotateLeft;
        this.rotateRight = rotateRight;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImageCropBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast before any lookup, so a root that is not a FrameLayout fails here
            // with ClassCastException before any child is checked, unlike the other bindings that
            // cast only at the end.
            FrameLayout container = (FrameLayout) rootView;
            // id is first assigned here, after the container cast, because the container needs no
            // lookup and so can never be the missing ID.
            id = R.id.cropImageView;
            CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
            if (cropImageView == null) break missingId;
            id = R.id.doneCropping;
            FloatingActionButton doneCropping = ViewBindings.findChildViewById(rootView, id);
            if (doneCropping == null) break missingId;
            id = R.id.rotateLeft;
            ImageButton rotateLeft = ViewBindings.findChildViewById(rootView, id);
            if (rotateLeft == null) break missingId;
            id = R.id.rotateRight;
            ImageButton rotateRight = ViewBindings.findChildViewById(rootView, id);
            if (rotateRight == null) break missingId;
            return new FragmentImageCropBinding((FrameLayout) rootView, container, cropImageView, doneCropping, rotateLeft, rotateRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
