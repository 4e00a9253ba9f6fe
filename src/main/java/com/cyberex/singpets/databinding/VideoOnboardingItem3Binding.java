package com.cyberex.singpets.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * rootView and clOnboardingItem, and tvHaveFun2 and tvHeader2, are pairs of the same type. Either
 * pair can be passed in swapped order without a compile error, and the wrong views are then bound.
 */
public final class VideoOnboardingItem3Binding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonNext;

  @NonNull
  public final ConstraintLayout clOnboardingItem;

  @NonNull
  public final TextView tvHaveFun2;

  @NonNull
  public final TextView tvHeader2;

  public VideoOnboardingItem3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonNext, @NonNull ConstraintLayout clOnboardingItem,
      @NonNull TextView tvHaveFun2, @NonNull TextView tvHeader2) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.clOnboardingItem = clOnboardingItem;
    this.tvHaveFun2 = tvHaveFun2;
    this.tvHeader2 = tvHeader2;
  }
}
