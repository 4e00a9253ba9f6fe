package com.cyberex.singpets.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds seven final view references, the root included, each assigned once in the constructor.
 */
public final class OnboardingItem3Binding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton buttonNext;

    @NonNull
    public final ConstraintLayout clOnboardingItem;

    @NonNull
    public final ImageView ivPetImage;

    @NonNull
    public final ImageView ivSprinklesImage;

    @NonNull
    public final TextView tvHaveFun2;

    @NonNull
    public final TextView tvHeader2;

    /**
     * rootView and clOnboardingItem share ConstraintLayout, ivPetImage and ivSprinklesImage share
     * ImageView, and tvHaveFun2 and tvHeader2 share TextView. Swapping within a pair still
     * compiles.
     */
    public OnboardingItem3Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton buttonNext, @NonNull ConstraintLayout clOnboardingItem,
            @NonNull ImageView ivPetImage, @NonNull ImageView ivSprinklesImage,
            @NonNull TextView tvHaveFun2, @NonNull TextView tvHeader2) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.clOnboardingItem = clOnboardingItem;
        this.ivPetImage = ivPetImage;
        this.ivSprinklesImage = ivSprinklesImage;
        this.tvHaveFun2 = tvHaveFun2;
        this.tvHeader2 = tvHeader2;
    }
}
