/*
 * Wraps the effects screen layout, exposing its effect list and a divider view under a
 * ConstraintLayout root. bind is the only factory here, so the layout must be inflated elsewhere
 * and its root passed in.
 */
package com.cyberex.singpets.databinding;

import com.cyberex.singpets.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the root and two final view references, all assigned once in the constructor.
 */
public final class FragmentEffectsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;


    @NonNull
    public final RecyclerView rvEffects;

    @NonNull
    public final View vLine;

    public FragmentEffectsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvEffects, @NonNull View vLine) {
        this.rootView = rootView;
        this.rvEffects = rvEffects;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEffectsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // rvEffects is checked first, so when both IDs are absent the exception names
            // rvEffects.
            id = R.id.rvEffects;
            RecyclerView rvEffects = ViewBindings.findChildViewById(rootView, id);
            if (rvEffects == null) break missingId;
            id = R.id.vLine;
            // vLine is typed as plain View, so any view class under that ID is accepted and this
            // lookup can only fail when the ID is absent.
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) break missingId;
            return new FragmentEffectsBinding((ConstraintLayout) rootView, rvEffects, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
