/*
 * Binds a song row layout, a ConstraintLayout root holding the CheckBox cbFavorite, the
 * ImageButton ibPlayRecycler, the ProgressBar pbLoading and the TextView tvSongTitle. It works
 * through the static bind, which looks each child up by ID and throws naming the first one absent.
 * No inflate is provided, so the caller inflates the row itself.
 */
package com.cyberex.singpets.databinding;

import com.cyberex.singpets.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Fields are final and set once in the constructor, so each binding stays attached to the one row
 * view it was built from.
 */
public final class SongsRecyclerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbFavorite;

  @NonNull
  public final ImageButton ibPlayRecycler;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvSongTitle;

  public SongsRecyclerItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbFavorite,
      @NonNull ImageButton ibPlayRecycler, @NonNull ProgressBar pbLoading,
      @NonNull TextView tvSongTitle) {
    this.rootView = rootView;
    this.cbFavorite = cbFavorite;
    this.ibPlayRecycler = ibPlayRecycler;
    this.pbLoading = pbLoading;
    this.tvSongTitle = tvSongTitle;
  }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks run cbFavorite, ibPlayRecycler, pbLoading, tvSongTitle. With pbLoading and
     * tvSongTitle both absent, the message names pbLoading, because id still holds the last ID
     * tried when the block is left.
     */
    @NonNull
    public static SongsRecyclerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cbFavorite;
            CheckBox cbFavorite = ViewBindings.findChildViewById(rootView, id);
            if (cbFavorite == null) break missingId;
            id = R.id.ibPlayRecycler;
            ImageButton ibPlayRecycler = ViewBindings.findChildViewById(rootView, id);
            if (ibPlayRecycler == null) break missingId;
            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) break missingId;
            id = R.id.tvSongTitle;
            TextView tvSongTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSongTitle == null) break missingId;
            // The root cast happens only after all four children are found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new SongsRecyclerItemBinding((ConstraintLayout) rootView, cbFavorite, ibPlayRecycler, pbLoading, tvSongTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Failure surfaces as NullPointerException carrying the resource name, never as a null
        // return or a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
