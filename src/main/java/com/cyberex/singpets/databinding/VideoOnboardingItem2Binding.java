package com.cyberex.singpets.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Has the same fields and types as VideoOnboardingItem3Binding, but the two classes share no
 * common supertype, so code typed against one will not accept the other.
 */
public final class VideoOnboardingItem2Binding {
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

  public VideoOnboardingItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonNext, @NonNull ConstraintLayout clOnboardingItem,
      @NonNull TextView tvHaveFun2, @NonNull TextView tvHeader2) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.clOnboardingItem = clOnboardingItem;
    this.tvHaveFun2 = tvHaveFun2;
    this.tvHeader2 = tvHeader2;
  }
}
