package com.cyberex.singpets.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds four final view references, each assigned once in the constructor and never reassigned.
 */
public final class CustomTemplateViewBinding {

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
}
