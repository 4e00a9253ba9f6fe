package com.cyberex.singpets.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the first onboarding page. rootView and clOnboardingItem are both
 * ConstraintLayouts, so passing them to the constructor in swapped order compiles; only argument
 * position separates them.
 */
public final class VideoOnboardingItem1Binding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonNext;

  @NonNull
  public final ConstraintLayout clOnboardingItem;

  @NonNull
  public final ImageView ivPetImage;

  @NonNull
  public final TextView tvAndMakeFun;

  @NonNull
  public final TextView tvMakeYourPetsSing;

  public VideoOnboardingItem1Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonNext, @NonNull ConstraintLayout clOnboardingItem,
      @NonNull ImageView ivPetImage, @NonNull TextView tvAndMakeFun,
      @NonNull TextView tvMakeYourPetsSing) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.clOnboardingItem = clOnboardingItem;
    this.ivPetImage = ivPetImage;
    this.tvAndMakeFun = tvAndMakeFun;
    this.tvMakeYourPetsSing = tvMakeYourPetsSing;
  }
}
