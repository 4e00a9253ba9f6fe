package com.cyberex.singpets.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one rating row. rootView and the three child views are fixed at construction
 * and never reassigned.
 */
public final class RatesRecyclerItemBinding {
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
}
