/*
 * Gives the player screen typed access to its twenty-two child views, among them a project
 * AlphaMovieView, seven image buttons, a seek bar, a progress bar and five TextViews. The layout
 * can be inflated through either inflate overload, both ending in bind, or an existing view can be
 * passed to bind directly. bind checks each ID in a fixed order, throws naming the first absent
 * one, and only after all succeed casts the root to ConstraintLayout and builds the holder.
 */
package com.cyberex.singpets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyberex.singpets.R;

import com.cyberex.singpets.alphamovie.AlphaMovieView;

public final class FragmentPlayerBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout nested inside the ConstraintLayout root; the view under this ID must be a
     * ConstraintLayout or subclass, or bind fails at the assignment with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout clRecordingProgress;

    /**
     * Typed as the project's AlphaMovieView, so the layout must declare that class under
     * R.id.effectPlayer; a plain view there fails the typed assignment in bind.
     */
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

    /**
     * LinearLayoutCompat from AppCompat, not the framework LinearLayout, so the layout must use
     * that class for the lookup to pass its cast.
     */
    @NonNull
    public final LinearLayoutCompat llButtons;

    @NonNull
    public final ProgressBar pbMerge;

    @NonNull
    public final RadioButton rbRecInProgress;

    @NonNull
    public final SeekBar seekBar;

    /**
     * tvRecDuration through tvTutorialPlate are plain TextViews, so any TextView subclass under
     * their IDs is accepted.
     */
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

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the inflated root gets no layout
     * parameters from a parent.
     */
    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false yields the new root with layout
        // parameters taken from parent but not yet added to it; the add below happens only on
        // request, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the inflated root in both cases, never on parent, so attaching does not
        // change which view the holder wraps.
        return bind(root);
    }

    @NonNull
    public static FragmentPlayerBinding bind(@NonNull View rootView) {
        // Unlike most bindings here, id gets its first value at declaration; the labeled block
        // still sees the same sequence, so the error path behaves identically.
        int id = R.id.clRecordingProgress;
        // Twenty-two lookups in alphabetical order; if clRecordingProgress and effectPlayer are
        // found but flPreviewPets is absent, the third check breaks with id equal to
        // R.id.flPreviewPets and the message names it.
        missingId: {
            ConstraintLayout clRecordingProgress = ViewBindings.findChildViewById(rootView, id);
            if (clRecordingProgress == null) break missingId;
            id = R.id.effectPlayer;
            // findChildViewById returns a generic type, so the AlphaMovieView cast happens on this
            // assignment and a wrong class throws before the null check.
            AlphaMovieView effectPlayer = ViewBindings.findChildViewById(rootView, id);
            if (effectPlayer == null) break missingId;
            id = R.id.flPreviewPets;
            FrameLayout flPreviewPets = ViewBindings.findChildViewById(rootView, id);
            if (flPreviewPets == null) break missingId;
            id = R.id.fullscreenFrameLayout;
            FrameLayout fullscreenFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenFrameLayout == null) break missingId;
            id = R.id.ibAddNew;
            ImageButton ibAddNew = ViewBindings.findChildViewById(rootView, id);
            if (ibAddNew == null) break missingId;
            id = R.id.ibEffects;
            ImageButton ibEffects = ViewBindings.findChildViewById(rootView, id);
            if (ibEffects == null) break missingId;
            id = R.id.ibHome;
            ImageButton ibHome = ViewBindings.findChildViewById(rootView, id);
            if (ibHome == null) break missingId;
            id = R.id.ibMask;
            ImageButton ibMask = ViewBindings.findChildViewById(rootView, id);
            if (ibMask == null) break missingId;
            id = R.id.ibMusic;
            ImageButton ibMusic = ViewBindings.findChildViewById(rootView, id);
            if (ibMusic == null) break missingId;
            id = R.id.ibPlay;
            ImageButton ibPlay = ViewBindings.findChildViewById(rootView, id);
            if (ibPlay == null) break missingId;
            id = R.id.ibShare;
            ImageButton ibShare = ViewBindings.findChildViewById(rootView, id);
            if (ibShare == null) break missingId;
            id = R.id.ivPetImage;
            ImageView ivPetImage = ViewBindings.findChildViewById(rootView, id);
            if (ivPetImage == null) break missingId;
            id = R.id.ivToolbarPets;
            ImageView ivToolbarPets = ViewBindings.findChildViewById(rootView, id);
            if (ivToolbarPets == null) break missingId;
            id = R.id.llButtons;
            LinearLayoutCompat llButtons = ViewBindings.findChildViewById(rootView, id);
            if (llButtons == null) break missingId;
            id = R.id.pbMerge;
            ProgressBar pbMerge = ViewBindings.findChildViewById(rootView, id);
            if (pbMerge == null) break missingId;
            id = R.id.rbRecInProgress;
            RadioButton rbRecInProgress = ViewBindings.findChildViewById(rootView, id);
            if (rbRecInProgress == null) break missingId;
            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) break missingId;
            id = R.id.tvRecDuration;
            TextView tvRecDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvRecDuration == null) break missingId;
            id = R.id.tvRecInProgress;
            TextView tvRecInProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvRecInProgress == null) break missingId;
            id = R.id.tvRecProgress;
            TextView tvRecProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvRecProgress == null) break missingId;
            id = R.id.tvRecProgressDivider;
            TextView tvRecProgressDivider = ViewBindings.findChildViewById(rootView, id);
            if (tvRecProgressDivider == null) break missingId;
            id = R.id.tvTutorialPlate;
            TextView tvTutorialPlate = ViewBindings.findChildViewById(rootView, id);
            if (tvTutorialPlate == null) break missingId;
            // All twenty-two arguments are in field order and non-null here; the root cast is the
            // last step, so a root that is not a ConstraintLayout is only detected after every
            // child check passed.
            return new FragmentPlayerBinding((ConstraintLayout) rootView, clRecordingProgress,
                    effectPlayer, flPreviewPets, fullscreenFrameLayout, ibAddNew, ibEffects, ibHome,
                    ibMask, ibMusic, ibPlay, ibShare, ivPetImage, ivToolbarPets, llButtons, pbMerge,
                    rbRecInProgress, seekBar, tvRecDuration, tvRecInProgress, tvRecProgress,
                    tvRecProgressDivider, tvTutorialPlate);
        }
        // getResourceName turns the failing integer ID into its package:type/entry name for the
        // message, which is thrown as NullPointerException like the other bindings.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first absent ID is reported, even if several are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
