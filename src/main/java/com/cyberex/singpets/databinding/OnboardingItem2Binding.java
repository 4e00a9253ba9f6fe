package com.cyberex.singpets.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds eight final view references, the root included, and offers no way to replace them after
 * construction.
 */
public final class OnboardingItem2Binding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton buttonNext;

    @NonNull
    public final ConstraintLayout clOnboardingItem;

    @NonNull
    public final ImageView ivNotesImage;

    @NonNull
    public final ImageView ivPetImage;

    @NonNull
    public final ImageView ivSprinklesImage;

    @NonNull
    public final TextView tvHaveFun2;

    @NonNull
    public final TextView tvHeader2;

    /**
     * rootView and clOnboardingItem are both ConstraintLayout, the three image parameters are all
     * ImageView, and the two text parameters are both TextView. Reordering within any of these
     * groups still compiles and mislabels the views.
     */
    public OnboardingItem2Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton buttonNext, @NonNull ConstraintLayout clOnboardingItem,
            @NonNull ImageView ivNotesImage, @NonNull ImageView ivPetImage,
            @NonNull ImageView ivSprinklesImage, @NonNull TextView tvHaveFun2,
            @NonNull TextView tvHeader2) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.clOnboardingItem = clOnboardingItem;
        this.ivNotesImage = ivNotesImage;
        this.ivPetImage = ivPetImage;
        this.ivSprinklesImage = ivSprinklesImage;
        this.tvHaveFun2 = tvHaveFun2;
        this.tvHeader2 = tvHeader2;
    }
}
