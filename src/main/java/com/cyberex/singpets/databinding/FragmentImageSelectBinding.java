package com.cyberex.singpets.databinding;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds eleven final view references and has no root view field.
 */
public final class FragmentImageSelectBinding {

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

    /**
     * Runs of same-typed parameters invite silent swaps: btnUseCamera and btnUseLibrary, ibBack,
     * ibDone and ibSettings, and ivProcessImage, ivPuppy1 and ivPuppy2 each compile in any order.
     * Match call sites to this exact order.
     */
    public FragmentImageSelectBinding(@NonNull AppCompatButton btnUseCamera,
            @NonNull AppCompatButton btnUseLibrary, @NonNull ImageButton ibBack,
            @NonNull ImageButton ibDone, @NonNull ImageButton ibSettings, @NonNull ImageView ivLine,
            @NonNull ShapeableImageView ivProcessImage, @NonNull ShapeableImageView ivPuppy1,
            @NonNull ShapeableImageView ivPuppy2, @NonNull ImageView ivToolbarPets,
            @NonNull TextView tvZoomHint) {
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
}
