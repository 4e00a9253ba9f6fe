package com.cyberex.singpets.databinding;

import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Keeps direct references to one item's views, so anything holding this object keeps those views
 * reachable.
 */
public final class EffectRecyclerItemBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageButton ibDownload;

    @NonNull
    public final ShapeableImageView ivPreview;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextView tvEffectName;

    public EffectRecyclerItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton ibDownload, @NonNull ShapeableImageView ivPreview,
            @NonNull ProgressBar pbLoading, @NonNull TextView tvEffectName) {
        this.rootView = rootView;
        this.ibDownload = ibDownload;
        this.ivPreview = ivPreview;
        this.pbLoading = pbLoading;
        this.tvEffectName = tvEffectName;
    }
}
