/*
 * Binds one effect list row: a download button, a preview image, a loading spinner and an effect
 * name label under a ConstraintLayout root. Only bind is offered, so the row view must be inflated
 * elsewhere and passed in.
 */
package com.cyberex.singpets.databinding;

import com.cyberex.singpets.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class EffectRecyclerItemBinding implements ViewBinding {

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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EffectRecyclerItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup break out to the single error path below
        // instead of repeating the throw four times.
        missingId: {
            id = R.id.ibDownload;
            ImageButton ibDownload = ViewBindings.findChildViewById(rootView, id);
            if (ibDownload == null) break missingId;
            id = R.id.ivPreview;
            ShapeableImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) break missingId;
            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) break missingId;
            id = R.id.tvEffectName;
            TextView tvEffectName = ViewBindings.findChildViewById(rootView, id);
            if (tvEffectName == null) break missingId;
            // The root cast comes after all four lookups, so a root that is not a ConstraintLayout
            // first passes the child checks and then fails here with ClassCastException.
            return new EffectRecyclerItemBinding((ConstraintLayout) rootView, ibDownload, ivPreview, pbLoading, tvEffectName);
        }
        // getResourceName gives the full package:type/entry form of the missing ID, so the message
        // points at the layout entry rather than at a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
