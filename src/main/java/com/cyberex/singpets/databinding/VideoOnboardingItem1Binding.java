/*
 * Inflates or binds the first onboarding page layout: a ConstraintLayout root with buttonNext, the
 * inner ConstraintLayout clOnboardingItem, ivPetImage and two text views. inflate builds the view
 * tree from R.layout.video_onboarding_item1 and hands it to bind. bind looks up the five children
 * by ID in field order and either returns a binding or throws naming the first one missing.
 */
package com.cyberex.singpets.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyberex.singpets.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class VideoOnboardingItem1Binding implements ViewBinding {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToRoot false lets the inflater give the root layout params from
   * parent without adding it. Attaching is done by addView only when asked, and that path needs
   * parent to be non-null.
   */
  @NonNull
  public static VideoOnboardingItem1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_onboarding_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a child is missing the root is already attached to
    // parent by the time the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static VideoOnboardingItem1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of checks decides the message: if buttonNext and ivPetImage are both absent, id
      // still holds buttonNext's ID when the block is left.
      id = R.id.buttonNext;
      AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) break missingId;
      id = R.id.clOnboardingItem;
      ConstraintLayout clOnboardingItem = ViewBindings.findChildViewById(rootView, id);
      if (clOnboardingItem == null) break missingId;
      id = R.id.ivPetImage;
      ImageView ivPetImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPetImage == null) break missingId;
      id = R.id.tvAndMakeFun;
      TextView tvAndMakeFun = ViewBindings.findChildViewById(rootView, id);
      if (tvAndMakeFun == null) break missingId;
      id = R.id.tvMakeYourPetsSing;
      TextView tvMakeYourPetsSing = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeYourPetsSing == null) break missingId;
      // The cast of the root to ConstraintLayout comes only after all five lookups have succeeded.
      return new VideoOnboardingItem1Binding((ConstraintLayout) rootView, buttonNext, clOnboardingItem, ivPetImage, tvAndMakeFun, tvMakeYourPetsSing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the resolved name instead of returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
