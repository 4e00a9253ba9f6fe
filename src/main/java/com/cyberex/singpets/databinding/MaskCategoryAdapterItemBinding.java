/*
 * Wraps one mask category item: a ConstraintLayout root holding a single AppCompatImageView. bind
 * has one lookup, so it either returns the holder or throws naming ivImage.
 */
package com.cyberex.singpets.databinding;

import com.cyberex.singpets.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class MaskCategoryAdapterItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Uses the same R.id.ivImage as MaskAdapterItemBinding; each holder searches only under the
     * root it is given.
     */
    @NonNull
    public final AppCompatImageView ivImage;

    public MaskCategoryAdapterItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivImage) {
        this.rootView = rootView;
        this.ivImage = ivImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MaskCategoryAdapterItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivImage;
            AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) break missingId;
            // The root cast comes after the child lookup, so a root that is not a ConstraintLayout
            // fails here with ClassCastException even when ivImage was found.
            return new MaskCategoryAdapterItemBinding((ConstraintLayout) rootView, ivImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
