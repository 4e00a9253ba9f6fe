package com.cyberex.singpets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds two final view references assigned once in the constructor and has no root view field.
 */
public final class FragmentEffectsBinding {

    @NonNull
    public final RecyclerView rvEffects;

    @NonNull
    public final View vLine;

    public FragmentEffectsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvEffects, @NonNull View vLine) {
        this.rvEffects = rvEffects;
        this.vLine = vLine;
    }
}
