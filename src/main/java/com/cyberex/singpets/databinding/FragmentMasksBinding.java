package com.cyberex.singpets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds three final view references and has no root view field.
 */
public final class FragmentMasksBinding {

    @NonNull
    public final RecyclerView rvMasks;

    @NonNull
    public final RecyclerView rvTypes;

    @NonNull
    public final View vLine;

    /**
     * rvMasks and rvTypes are both RecyclerView, so swapping them compiles and each field then
     * names the other view.
     */
    public FragmentMasksBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvMasks,
            @NonNull RecyclerView rvTypes, @NonNull View vLine) {
        this.rvMasks = rvMasks;
        this.rvTypes = rvTypes;
        this.vLine = vLine;
    }
}
