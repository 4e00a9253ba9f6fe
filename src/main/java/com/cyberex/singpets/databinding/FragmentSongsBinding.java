package com.cyberex.singpets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds three final view references and has no root view field.
 */
public final class FragmentSongsBinding {

    @NonNull
    public final RecyclerView rvSongs;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final View vLine;

    /**
     * vLine accepts any View, so a RecyclerView or TabLayout passed there by mistake still
     * compiles.
     */
    public FragmentSongsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvSongs, @NonNull TabLayout tabLayout, @NonNull View vLine) {
        this.rvSongs = rvSongs;
        this.tabLayout = tabLayout;
        this.vLine = vLine;
    }
}
