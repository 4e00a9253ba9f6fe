package com.cyberex.singpets.databinding;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of one song row. The references are final, so the favorite checkbox, play
 * button, progress bar and title stay bound to the same view objects, and anything set on them
 * stays until it is overwritten.
 */
public final class SongsRecyclerItemBinding {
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
}
