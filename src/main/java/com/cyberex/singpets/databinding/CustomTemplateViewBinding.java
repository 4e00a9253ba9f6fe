/*
 * Binds the custom template layout's favourite checkbox, close button and background image so
 * callers reach them as fields. inflate adds the inflated layout to the given parent and then
 * binds against that parent, so the parent itself becomes the root returned by getRoot. bind looks
 * up the three children in a fixed order and fails on the first one absent.
 */
package com.cyberex.singpets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyberex.singpets.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class CustomTemplateViewBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final CheckBox cbFavorite;

    @NonNull
    public final ImageButton ibClose;

    @NonNull
    public final ShapeableImageView ivBgImage;

    public CustomTemplateViewBinding(@NonNull View rootView, @NonNull CheckBox cbFavorite,
            @NonNull ImageButton ibClose, @NonNull ShapeableImageView ivBgImage) {
        this.rootView = rootView;
        this.cbFavorite = cbFavorite;
        this.ibClose = ibClose;
        this.ivBgImage = ivBgImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomTemplateViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches the inflated content to parent, which is why bind
        // receives parent rather than the value inflate returns.
        inflater.inflate(R.layout.custom_template_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CustomTemplateViewBinding bind(@NonNull View rootView) {
        // No cast is applied to rootView, so any View holding the three children is accepted,
        // including the parent passed in from inflate.
        int id;
        missingId: {
            // id is set before each lookup so that, on a break, it still holds the first missing
            // ID; if cbFavorite is found but ibClose is not, the exception names ibClose.
            id = R.id.cbFavorite;
            CheckBox cbFavorite = ViewBindings.findChildViewById(rootView, id);
            if (cbFavorite == null) break missingId;
            id = R.id.ibClose;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) break missingId;
            id = R.id.ivBgImage;
            ShapeableImageView ivBgImage = ViewBindings.findChildViewById(rootView, id);
            if (ivBgImage == null) break missingId;
            return new CustomTemplateViewBinding(rootView, cbFavorite, ibClose, ivBgImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
