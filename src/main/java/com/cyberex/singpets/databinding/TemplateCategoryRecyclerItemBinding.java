package com.cyberex.singpets.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyberex.singpets.utils.PerkFlow;

/**
 * Holds the views of one category row. vendorDetailsPerks is a PerkFlow, and it and its container
 * are set once at construction, like the title.
 */
public final class TemplateCategoryRecyclerItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PerkFlow vendorDetailsPerks;

  @NonNull
  public final ConstraintLayout vendorDetailsPerksContainer;

  public TemplateCategoryRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitle, @NonNull PerkFlow vendorDetailsPerks,
      @NonNull ConstraintLayout vendorDetailsPerksContainer) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.vendorDetailsPerks = vendorDetailsPerks;
    this.vendorDetailsPerksContainer = vendorDetailsPerksContainer;
  }
}
