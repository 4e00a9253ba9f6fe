package com.cyberex.singpets.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Same shape as MaskAdapterItemBinding, but a distinct type, so the two cannot be used in place of
 * each other.
 */
public final class MaskCategoryAdapterItemBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivImage;

    public MaskCategoryAdapterItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }
}
