package com.cyberex.singpets.databinding;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyberex.singpets.alphamovie.AlphaMovieView;

/**
 * Holds 23 final view references, including the root. effectPlayer is typed as the project's
 * AlphaMovieView.
 */
public final class FragmentPlayerBinding {

    /**
     * rootView and clRecordingProgress are both ConstraintLayout, so the compiler does not check
     * their relative order.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRecordingProgress;

    @NonNull
    public final AlphaMovieView effectPlayer;

    @NonNull
    public final FrameLayout flPreviewPets;

    @NonNull
    public final FrameLayout fullscreenFrameLayout;

    @NonNull
    public final ImageButton ibAddNew;

    @NonNull
    public final ImageButton ibEffects;

    @NonNull
    public final ImageButton ibHome;

    @NonNull
    public final ImageButton ibMask;

    @NonNull
    public final ImageButton ibMusic;

    @NonNull
    public final ImageButton ibPlay;

    @NonNull
    public final ImageButton ibShare;

    @NonNull
    public final ImageView ivPetImage;

    @NonNull
    public final ImageView ivToolbarPets;

    @NonNull
    public final LinearLayoutCompat llButtons;

    @NonNull
    public final ProgressBar pbMerge;

    @NonNull
    public final RadioButton rbRecInProgress;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView tvRecDuration;

    @NonNull
    public final TextView tvRecInProgress;

    @NonNull
    public final TextView tvRecProgress;

    @NonNull
    public final TextView tvRecProgressDivider;

    @NonNull
    public final TextView tvTutorialPlate;

    /**
     * The parameter list has long same-typed runs: two ConstraintLayouts, two FrameLayouts, seven
     * ImageButtons, two ImageViews and five TextViews. An argument out of place within a run still
     * compiles and binds a field to the wrong view, so call sites must follow this exact order.
     */
    public FragmentPlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRecordingProgress, @NonNull AlphaMovieView effectPlayer,
            @NonNull FrameLayout flPreviewPets, @NonNull FrameLayout fullscreenFrameLayout,
            @NonNull ImageButton ibAddNew, @NonNull ImageButton ibEffects,
            @NonNull ImageButton ibHome, @NonNull ImageButton ibMask, @NonNull ImageButton ibMusic,
            @NonNull ImageButton ibPlay, @NonNull ImageButton ibShare, @NonNull ImageView ivPetImage,
            @NonNull ImageView ivToolbarPets, @NonNull LinearLayoutCompat llButtons,
            @NonNull ProgressBar pbMerge, @NonNull RadioButton rbRecInProgress,
            @NonNull SeekBar seekBar, @NonNull TextView tvRecDuration,
            @NonNull TextView tvRecInProgress, @NonNull TextView tvRecProgress,
            @NonNull TextView tvRecProgressDivider, @NonNull TextView tvTutorialPlate) {
        this.rootView = rootView;
        this.clRecordingProgress = clRecordingProgress;
        this.effectPlayer = effectPlayer;
        this.flPreviewPets = flPreviewPets;
        this.fullscreenFrameLayout = fullscreenFrameLayout;
        this.ibAddNew = ibAddNew;
        this.ibEffects = ibEffects;
        this.ibHome = ibHome;
        this.ibMask = ibMask;
        this.ibMusic = ibMusic;
        this.ibPlay = ibPlay;
        this.ibShare = ibShare;
        this.ivPetImage = ivPetImage;
        this.ivToolbarPets = ivToolbarPets;
        this.llButtons = llButtons;
        this.pbMerge = pbMerge;
        this.rbRecInProgress = rbRecInProgress;
        this.seekBar = seekBar;
        this.tvRecDuration = tvRecDuration;
        this.tvRecInProgress = tvRecInProgress;
        this.tvRecProgress = tvRecProgress;
        this.tvRecProgressDivider = tvRecProgressDivider;
        this.tvTutorialPlate = tvTutorialPlate;
    }
}
