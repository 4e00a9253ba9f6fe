package com.cyberex.singpets.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Exposes no fields, so callers get no view references through this class.
 */
public final class ActivityMainBinding {

    public ActivityMainBinding(@NonNull ConstraintLayout rootView) {
    }
}
