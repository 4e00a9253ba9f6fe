/*
 * Wraps a rating row layout: inflate builds the ConstraintLayout from R.layout.rates_recycler_item
 * and passes it to bind, which finds ivRateStars, tvName and tvRateText by ID and throws naming
 * the first one absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RatesRecyclerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRateStars;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRateText;

  public RatesRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRateStars, @NonNull TextView tvName, @NonNull TextView tvRateText) {
    this.rootView = rootView;
    this.ivRateStars = ivRateStars;
    this.tvName = tvName;
    this.tvRateText = tvRateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false even when attaching, so parent only supplies layout params
   * for the root. When attachToParent is true, addView attaches the root, and that path needs a
   * non-null parent.
   */
  @NonNull
  public static RatesRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rates_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatesRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    // Success returns inside this block; a null lookup breaks out with id still set to the ID that
    // failed, for example tvName when only that view is absent.
    missingId: {
      id = R.id.ivRateStars;
      ImageView ivRateStars = ViewBindings.findChildViewById(rootView, id);
      if (ivRateStars == null) break missingId;
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) break missingId;
      id = R.id.tvRateText;
      TextView tvRateText = ViewBindings.findChildViewById(rootView, id);
      if (tvRateText == null) break missingId;
      // The root is cast after the three child checks, so a root of the wrong type shows up as
      // ClassCastException only when all three children exist.
      return new RatesRecyclerItemBinding((ConstraintLayout) rootView, ivRateStars, tvName, tvRateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
