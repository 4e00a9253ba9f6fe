/*
 * Binds a category row whose ConstraintLayout root contains the TextView tvTitle, the PerkFlow
 * vendorDetailsPerks and the ConstraintLayout vendorDetailsPerksContainer. bind finds them by ID
 * in that order and throws naming the first one absent. No inflate is provided, so callers inflate
 * the layout and pass its root to bind.
 */
package com.cyberex.singpets.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyberex.singpets.R;
import com.cyberex.singpets.utils.PerkFlow;

public final class TemplateCategoryRecyclerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * PerkFlow is an app view type; the view with this ID in the layout must be of that class, or
   * the typed assignment in bind throws ClassCastException.
   */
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * id keeps the last ID tried, so a missing vendorDetailsPerks is reported by its own resource
   * name; tvTitle, checked before it, must already have been found.
   */
  @NonNull
  public static TemplateCategoryRecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) break missingId;
      id = R.id.vendorDetailsPerks;
      PerkFlow vendorDetailsPerks = ViewBindings.findChildViewById(rootView, id);
      if (vendorDetailsPerks == null) break missingId;
      id = R.id.vendorDetailsPerksContainer;
      ConstraintLayout vendorDetailsPerksContainer = ViewBindings.findChildViewById(rootView, id);
      if (vendorDetailsPerksContainer == null) break missingId;
      // The root is cast last, so a root of another type throws ClassCastException only after all
      // three children are found.
      return new TemplateCategoryRecyclerItemBinding((ConstraintLayout) rootView, tvTitle, vendorDetailsPerks, vendorDetailsPerksContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
