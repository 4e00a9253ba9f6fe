/*
 * Wraps the list screen layout, exposing an add-picture button, a settings button, a toolbar image
 * and the item list under a ConstraintLayout root. bind must receive an already inflated view; it
 * checks the four IDs in order, throws on the first one absent and otherwise builds the holder.
 */
package com.cyberex.singpets.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyberex.singpets.R;

/**
 * Holds the root and four final view references.
 */
public final class FragmentListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnAddMyPicture;

    @NonNull
    public final ImageButton ibSettings;

    @NonNull
    public final ImageView ivToolbarPets;

    /**
     * Any RecyclerView subclass under this ID is accepted; a view of another class fails at the
     * assignment in bind.
     */
    @NonNull
    public final RecyclerView rvItems;

    public FragmentListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnAddMyPicture,
            @NonNull ImageButton ibSettings, @NonNull ImageView ivToolbarPets,
            @NonNull RecyclerView rvItems) {
        this.rootView = rootView;
        this.btnAddMyPicture = btnAddMyPicture;
        this.ibSettings = ibSettings;
        this.ivToolbarPets = ivToolbarPets;
        this.rvItems = rvItems;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order matters only for the error: if btnAddMyPicture and rvItems are both absent,
            // the first check breaks and only btnAddMyPicture is named.
            id = R.id.btnAddMyPicture;
            AppCompatButton btnAddMyPicture = ViewBindings.findChildViewById(rootView, id);
            if (btnAddMyPicture == null) break missingId;
            id = R.id.ibSettings;
            ImageButton ibSettings = ViewBindings.findChildViewById(rootView, id);
            if (ibSettings == null) break missingId;
            id = R.id.ivToolbarPets;
            ImageView ivToolbarPets = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarPets == null) break missingId;
            id = R.id.rvItems;
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) break missingId;
            // With all four found, the root is cast to ConstraintLayout; a root of another type
            // passes every child check and then throws ClassCastException here.
            return new FragmentListBinding((ConstraintLayout) rootView, btnAddMyPicture, ibSettings, ivToolbarPets, rvItems);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
