/*
 * Gives the image selection screen typed handles on its two AppCompat buttons, three image
 * buttons, three ShapeableImageViews, two plain image views and a hint label. bind checks the
 * eleven IDs one after another and throws on the first absent one, naming it by resource name;
 * only a complete set yields a binding whose root is the ConstraintLayout passed in. The layout
 * must be inflated by the caller, since no inflate method is offered.
 */
package com.cyberex.singpets.databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyberex.singpets.R;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the root and eleven final view references.
 */
public final class FragmentImageSelectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * AppCompatButton rather than Button: the view under this ID must be that class or a subclass,
     * otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatButton btnUseCamera;

    @NonNull
    public final AppCompatButton btnUseLibrary;

    @NonNull
    public final ImageButton ibBack;

    @NonNull
    public final ImageButton ibDone;

    @NonNull
    public final ImageButton ibSettings;

    @NonNull
    public final ImageView ivLine;

    /**
     * ShapeableImageView comes from the Material library; ivProcessImage, ivPuppy1 and ivPuppy2
     * all require it, while ivLine and ivToolbarPets accept any ImageView.
     */
    @NonNull
    public final ShapeableImageView ivProcessImage;

    @NonNull
    public final ShapeableImageView ivPuppy1;

    @NonNull
    public final ShapeableImageView ivPuppy2;

    @NonNull
    public final ImageView ivToolbarPets;

    @NonNull
    public final TextView tvZoomHint;

    public FragmentImageSelectBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnUseCamera,
            @NonNull AppCompatButton btnUseLibrary, @NonNull ImageButton ibBack,
            @NonNull ImageButton ibDone, @NonNull ImageButton ibSettings, @NonNull ImageView ivLine,
            @NonNull ShapeableImageView ivProcessImage, @NonNull ShapeableImageView ivPuppy1,
            @NonNull ShapeableImageView ivPuppy2, @NonNull ImageView ivToolbarPets,
            @NonNull TextView tvZoomHint) {
        this.rootView = rootView;
        this.btnUseCamera = btnUseCamera;
        this.btnUseLibrary = btnUseLibrary;
        this.ibBack = ibBack;
        this.ibDone = ibDone;
        this.ibSettings = ibSettings;
        this.ivLine = ivLine;
        this.ivProcessImage = ivProcessImage;
        this.ivPuppy1 = ivPuppy1;
        this.ivPuppy2 = ivPuppy2;
        this.ivToolbarPets = ivToolbarPets;
        this.tvZoomHint = tvZoomHint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImageSelectBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup rewrites id first, so a failed check exits with id naming that view; with
        // btnUseCamera through ibDone found and ibSettings absent, the fifth check breaks and the
        // message names ibSettings.
        missingId: {
            id = R.id.btnUseCamera;
            AppCompatButton btnUseCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnUseCamera == null) break missingId;
            id = R.id.btnUseLibrary;
            AppCompatButton btnUseLibrary = ViewBindings.findChildViewById(rootView, id);
            if (btnUseLibrary == null) break missingId;
            id = R.id.ibBack;
            ImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
            if (ibBack == null) break missingId;
            id = R.id.ibDone;
            ImageButton ibDone = ViewBindings.findChildViewById(rootView, id);
            if (ibDone == null) break missingId;
            id = R.id.ibSettings;
            ImageButton ibSettings = ViewBindings.findChildViewById(rootView, id);
            if (ibSettings == null) break missingId;
            id = R.id.ivLine;
            ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
            if (ivLine == null) break missingId;
            id = R.id.ivProcessImage;
            ShapeableImageView ivProcessImage = ViewBindings.findChildViewById(rootView, id);
            if (ivProcessImage == null) break missingId;
            id = R.id.ivPuppy1;
            ShapeableImageView ivPuppy1 = ViewBindings.findChildViewById(rootView, id);
            if (ivPuppy1 == null) break missingId;
            id = R.id.ivPuppy2;
            ShapeableImageView ivPuppy2 = ViewBindings.findChildViewById(rootView, id);
            if (ivPuppy2 == null) break missingId;
            id = R.id.ivToolbarPets;
            ImageView ivToolbarPets = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarPets == null) break missingId;
            id = R.id.tvZoomHint;
            TextView tvZoomHint = ViewBindings.findChildViewById(rootView, id);
            // tvZoomHint is the last check; reaching the return means all eleven references are
            // non-null, matching the @NonNull fields.
            if (tvZoomHint == null) break missingId;
            // The root cast happens only here, after every child lookup has succeeded.
            return new FragmentImageSelectBinding((ConstraintLayout) rootView, btnUseCamera, btnUseLibrary, ibBack, ibDone, ibSettings, ivLine, ivProcessImage, ivPuppy1, ivPuppy2, ivToolbarPets, tvZoomHint);
        }
        // Only the first missing ID is reported; any later absent IDs stay unreported until this
        // one is present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
