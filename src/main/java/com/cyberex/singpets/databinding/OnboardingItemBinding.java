package com.cyberex.singpets.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds eight final view references, the root included, each assigned once in the constructor.
 */
public final class OnboardingItemBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton buttonNext;

    @NonNull
    public final ConstraintLayout clOnboardingItem;

    @NonNull
    public final ImageView ivCatImage;

    @NonNull
    public final ImageView ivPetImage;

    @NonNull
    public final ImageView ivSprinklesImage;

    @NonNull
    public final TextView tvAndMakeFun;

    @NonNull
    public final TextView tvMakeYourPetsSing;

    /**
     * rootView and clOnboardingItem are both ConstraintLayout, ivCatImage, ivPetImage and
     * ivSprinklesImage are all ImageView, and the two text parameters are both TextView. Any
     * reordering within those groups compiles and binds fields to the wrong views.
     */
    public OnboardingItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton buttonNext, @NonNull ConstraintLayout clOnboardingItem,
            @NonNull ImageView ivCatImage, @NonNull ImageView ivPetImage,
            @NonNull ImageView ivSprinklesImage, @NonNull TextView tvAndMakeFun,
            @NonNull TextView tvMakeYourPetsSing) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.clOnboardingItem = clOnboardingItem;
        this.ivCatImage = ivCatImage;
        this.ivPetImage = ivPetImage;
        this.ivSprinklesImage = ivSprinklesImage;
        this.tvAndMakeFun = tvAndMakeFun;
        this.tvMakeYourPetsSing = tvMakeYourPetsSing;
    }
}
