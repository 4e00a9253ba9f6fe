package com.cyberex.singpets.databinding;

import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds four final view references and has no root view field.
 */
public final class FragmentListBinding {

    @NonNull
    public final AppCompatButton btnAddMyPicture;

    @NonNull
    public final ImageButton ibSettings;

    @NonNull
    public final ImageView ivToolbarPets;

    @NonNull
    public final RecyclerView rvItems;

    /**
     * Swapping any two arguments fails to compile, because no pair of parameters accepts each
     * other's types.
     */
    public FragmentListBinding(@NonNull AppCompatButton btnAddMyPicture,
            @NonNull ImageButton ibSettings, @NonNull ImageView ivToolbarPets,
            @NonNull RecyclerView rvItems) {
        this.btnAddMyPicture = btnAddMyPicture;
        this.ibSettings = ibSettings;
        this.ivToolbarPets = ivToolbarPets;
        this.rvItems = rvItems;
    }
}
