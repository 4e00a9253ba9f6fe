/*
 * Wraps the masks screen, exposing two lists and a divider under a ConstraintLayout root. inflate
 * builds the layout with the parent's layout parameters, optionally attaches it, and hands the
 * result to bind, which looks up rvMasks, rvTypes and vLine in that order and fails on the first
 * one absent.
 */
package com.cyberex.singpets.databinding;

import com.cyberex.singpets.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the root and three final view references.
 */
public final class FragmentMasksBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;


    @NonNull
    public final RecyclerView rvMasks;

    @NonNull
    public final RecyclerView rvTypes;

    @NonNull
    public final View vLine;

    public FragmentMasksBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvMasks,
            @NonNull RecyclerView rvTypes, @NonNull View vLine) {
        this.rootView = rootView;
        this.rvMasks = rvMasks;
        this.rvTypes = rvTypes;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMasksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater only borrows parent for layout parameters;
        // attaching is done by hand below, which means parent may be null only when attachToParent
        // is false.
        View root = inflater.inflate(R.layout.fragment_masks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding the root returned by inflate, not parent, keeps the holder pointed at the masks
        // layout even when it was attached.
        return bind(root);
    }

    @NonNull
    public static FragmentMasksBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rvMasks;
            RecyclerView rvMasks = ViewBindings.findChildViewById(rootView, id);
            if (rvMasks == null) break missingId;
            id = R.id.rvTypes;
            RecyclerView rvTypes = ViewBindings.findChildViewById(rootView, id);
            if (rvTypes == null) break missingId;
            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) break missingId;
            return new FragmentMasksBinding((ConstraintLayout) rootView, rvMasks, rvTypes, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
