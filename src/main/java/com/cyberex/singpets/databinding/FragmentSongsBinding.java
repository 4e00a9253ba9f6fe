/*
 * Wraps the songs screen: a song list, a Material TabLayout and a divider under a ConstraintLayout
 * root. inflate creates the layout with the parent's layout parameters, attaches it only when
 * asked, and passes the new root to bind, which checks rvSongs, tabLayout and vLine in that order
 * and throws on the first absent one.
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

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the root and three final view references.
 */
public final class FragmentSongsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;


    @NonNull
    public final RecyclerView rvSongs;

    /**
     * TabLayout from the Material library; the view under this ID must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View vLine;

    public FragmentSongsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvSongs, @NonNull TabLayout tabLayout, @NonNull View vLine) {
        this.rootView = rootView;
        this.rvSongs = rvSongs;
        this.tabLayout = tabLayout;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSongsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout parameters; parent may be null only
        // when attachToParent is false, since the add below dereferences it.
        View root = inflater.inflate(R.layout.fragment_songs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSongsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rvSongs;
            RecyclerView rvSongs = ViewBindings.findChildViewById(rootView, id);
            if (rvSongs == null) break missingId;
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) break missingId;
            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) break missingId;
            return new FragmentSongsBinding((ConstraintLayout) rootView, rvSongs, tabLayout, vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
