/*
 * Gives the feature selection screen typed access to its buttons, the ears switch and its row, two
 * image views, a rounded frame and the custom FeatureSelectionView. bind walks the ten IDs in a
 * fixed order, stops at the first one absent and reports it by resource name; only when all are
 * present does it cast the root and build the holder. No inflate method is offered, so the layout
 * must already be inflated when bind is called.
 */
package com.cyberex.singpets.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyberex.singpets.R;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.cyberex.singpets.ui.featureSelection.features.FeatureSelectionView;
import com.cyberex.singpets.ui.featureSelection.features.FixedSizeImageView;

/**
 * Holds ten final view references, two of them typed as the project classes FeatureSelectionView
 * and FixedSizeImageView, and the root.
 */
public final class FragmentFeatureSelectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton doneButton;

    @NonNull
    public final LinearLayout earsLinearLayout;

    /**
     * Declared with the project's own view type, so the layout must place a FeatureSelectionView
     * or a subclass under this ID; any other class there makes the assignment in bind throw
     * ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final FeatureSelectionView featureSelectionView;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final ImageButton ibSettings;

    @NonNull
    public final ImageView ivToolbarPets;

    @NonNull
    public final ImageView magnifyingImageView;

    /**
     * Same rule as featureSelectionView: the view under this ID must be a FixedSizeImageView, not
     * merely an ImageView.
     */
    @NonNull
    public final FixedSizeImageView placeholderImageView;

    @NonNull
    public final FrameLayout roundedLayout;

    /**
     * SwitchCompat from AppCompat, not the framework Switch, so the layout must use the AppCompat
     * widget for the typed lookup to succeed.
     */
    @NonNull
    public final SwitchCompat switchEars;

    public FragmentFeatureSelectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton doneButton,
            @NonNull LinearLayout earsLinearLayout,
            @NonNull FeatureSelectionView featureSelectionView, @NonNull ImageButton ibBack,
            @NonNull ImageButton ibSettings, @NonNull ImageView ivToolbarPets,
            @NonNull ImageView magnifyingImageView,
            @NonNull FixedSizeImageView placeholderImageView, @NonNull FrameLayout roundedLayout,
            @NonNull SwitchCompat switchEars) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.earsLinearLayout = earsLinearLayout;
        this.featureSelectionView = featureSelectionView;
        this.ibBack = ibBack;
        this.ibSettings = ibSettings;
        this.ivToolbarPets = ivToolbarPets;
        this.magnifyingImageView = magnifyingImageView;
        this.placeholderImageView = placeholderImageView;
        this.roundedLayout = roundedLayout;
        this.switchEars = switchEars;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFeatureSelectionBinding bind(@NonNull View rootView) {
        int id;
        // Lookups follow alphabetical ID order, and id is rewritten before each one; with
        // doneButton and earsLinearLayout present but featureSelectionView absent, the break
        // leaves id equal to R.id.featureSelectionView and the message names it.
        missingId: {
            id = R.id.doneButton;
            ImageButton doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) break missingId;
            id = R.id.earsLinearLayout;
            LinearLayout earsLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (earsLinearLayout == null) break missingId;
            id = R.id.featureSelectionView;
            // findChildViewById is generic, so the cast to FeatureSelectionView happens on this
            // assignment; a wrong view class fails here rather than at the null check.
            FeatureSelectionView featureSelectionView = ViewBindings.findChildViewById(rootView, id);
            if (featureSelectionView == null) break missingId;
            id = R.id.ibBack;
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) break missingId;
            id = R.id.ibSettings;
            ImageButton ibSettings = ViewBindings.findChildViewById(rootView, id);
            if (ibSettings == null) break missingId;
            id = R.id.ivToolbarPets;
            ImageView ivToolbarPets = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarPets == null) break missingId;
            id = R.id.magnifyingImageView;
            ImageView magnifyingImageView = ViewBindings.findChildViewById(rootView, id);
            if (magnifyingImageView == null) break missingId;
            id = R.id.placeholderImageView;
            FixedSizeImageView placeholderImageView = ViewBindings.findChildViewById(rootView, id);
            if (placeholderImageView == null) break missingId;
            id = R.id.roundedLayout;
            FrameLayout roundedLayout = ViewBindings.findChildViewById(rootView, id);
            if (roundedLayout == null) break missingId;
            id = R.id.switchEars;
            SwitchCompat switchEars = ViewBindings.findChildViewById(rootView, id);
            if (switchEars == null) break missingId;
            // Constructor arguments follow the field order, and all are non-null by this point
            // because every lookup above was null-checked.
            return new FragmentFeatureSelectionBinding((ConstraintLayout) rootView, doneButton, earsLinearLayout, featureSelectionView, ibBack, ibSettings, ivToolbarPets, magnifyingImageView, placeholderImageView, roundedLayout, switchEars);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
