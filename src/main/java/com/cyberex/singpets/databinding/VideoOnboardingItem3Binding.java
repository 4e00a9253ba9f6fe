/*
 * Inflates or binds R.layout.video_onboarding_item3 into typed references for its ConstraintLayout
 * root, buttonNext, the inner ConstraintLayout clOnboardingItem and the text views tvHaveFun2 and
 * tvHeader2. inflate builds the tree and delegates to bind; bind checks the four children by ID in
 * field order and throws with the name of the first one missing. The field names match
 * VideoOnboardingItem2Binding's, but the two classes share no type beyond ViewBinding.
 */
package com.cyberex.singpets.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyberex.singpets.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class VideoOnboardingItem3Binding implements ViewBinding {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation never attaches directly. When attachToParent is true, the root is added with addView
   * before bind runs, so a failing bind still leaves the view in parent.
   */
  @NonNull
  public static VideoOnboardingItem3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from parent; a null parent is allowed on this path.
    View root = inflater.inflate(R.layout.video_onboarding_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoOnboardingItem3Binding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw with id naming that view; success returns from
    // inside the block.
    missingId: {
      id = R.id.buttonNext;
      AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) break missingId;
      id = R.id.clOnboardingItem;
      ConstraintLayout clOnboardingItem = ViewBindings.findChildViewById(rootView, id);
      if (clOnboardingItem == null) break missingId;
      id = R.id.tvHaveFun2;
      TextView tvHaveFun2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHaveFun2 == null) break missingId;
      id = R.id.tvHeader2;
      TextView tvHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader2 == null) break missingId;
      // The cast of the root happens after every child is found, so its ClassCastException can
      // only appear once all four lookups pass.
      return new VideoOnboardingItem3Binding((ConstraintLayout) rootView, buttonNext, clOnboardingItem, tvHaveFun2, tvHeader2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
