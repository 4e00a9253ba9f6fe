package com.cyberex.singpets.databinding;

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
 * and FixedSizeImageView. There is no root view field.
 */
public final class FragmentFeatureSelectionBinding {

    @NonNull
    public final ImageButton doneButton;

    @NonNull
    public final LinearLayout earsLinearLayout;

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

    @NonNull
    public final FixedSizeImageView placeholderImageView;

    @NonNull
    public final FrameLayout roundedLayout;

    @NonNull
    public final SwitchCompat switchEars;

    /**
     * Some neighbouring parameters share a type: ibBack and ibSettings are ImageButton, and
     * ivToolbarPets and magnifyingImageView are ImageView. Swapping either pair still compiles,
     * and each field then points at the other view.
     */
    public FragmentFeatureSelectionBinding(@NonNull ImageButton doneButton,
            @NonNull LinearLayout earsLinearLayout,
            @NonNull FeatureSelectionView featureSelectionView, @NonNull ImageButton ibBack,
            @NonNull ImageButton ibSettings, @NonNull ImageView ivToolbarPets,
            @NonNull ImageView magnifyingImageView,
            @NonNull FixedSizeImageView placeholderImageView, @NonNull FrameLayout roundedLayout,
            @NonNull SwitchCompat switchEars) {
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
}
