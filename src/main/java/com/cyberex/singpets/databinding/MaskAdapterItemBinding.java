package com.cyberex.singpets.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the item's root and one image view, both final and set once in the constructor.
 */
public final class MaskAdapterItemBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivImage;

    public MaskAdapterItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }
}
