/*
 * Gives the onboarding_item2 layout typed access to its next button, inner content layout, three
 * images and four labels under a ConstraintLayout root. inflate creates the layout with the
 * parent's layout parameters, attaches it only when asked and passes the new root to bind. bind
 * checks the nine child IDs in alphabetical order, throws naming the first one absent, and only
 * then casts the root and builds the holder.
 */
package com.cyberex.singpets.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyberex.singpets.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds ten final view references, the root included, and offers no way to replace them after
 * construction.
 */
public final class OnboardingItem2Binding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton buttonNext;

    /**
     * A ConstraintLayout nested under the root; the view with this ID must be a ConstraintLayout
     * or subclass for the typed assignment in bind to succeed.
     */
    @NonNull
    public final ConstraintLayout clOnboardingItem;

    @NonNull
    public final ImageView ivNotesImage;

    @NonNull
    public final ImageView ivPetImage;

    @NonNull
    public final ImageView ivSprinklesImage;

    @NonNull
    public final TextView tvHaveFun2;

    @NonNull
    public final TextView tvHeader2;

    @NonNull
    public final TextView tvHello;

    @NonNull
    public final TextView tvReading;

    public OnboardingItem2Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton buttonNext, @NonNull ConstraintLayout clOnboardingItem,
            @NonNull ImageView ivNotesImage, @NonNull ImageView ivPetImage,
            @NonNull ImageView ivSprinklesImage, @NonNull TextView tvHaveFun2,
            @NonNull TextView tvHeader2, @NonNull TextView tvHello, @NonNull TextView tvReading) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.clOnboardingItem = clOnboardingItem;
        this.ivNotesImage = ivNotesImage;
        this.ivPetImage = ivPetImage;
        this.ivSprinklesImage = ivSprinklesImage;
        this.tvHaveFun2 = tvHaveFun2;
        this.tvHeader2 = tvHeader2;
        this.tvHello = tvHello;
        this.tvReading = tvReading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so parent only lends layout parameters; a true
        // attachToParent requires a non-null parent for the add below.
        View root = inflater.inflate(R.layout.onboarding_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root, not parent, so the holder wraps this layout whether or
        // not it was attached.
        return bind(root);
    }

    @NonNull
    public static OnboardingItem2Binding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup; if buttonNext, clOnboardingItem and ivNotesImage
        // are found but ivPetImage is absent, the fourth check breaks with id equal to
        // R.id.ivPetImage and the message names it.
        missingId: {
            id = R.id.buttonNext;
            // AppCompatButton is required under R.id.buttonNext; a framework Button there throws
            // ClassCastException on this assignment, before the null check.
            AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) break missingId;
            id = R.id.clOnboardingItem;
            ConstraintLayout clOnboardingItem = ViewBindings.findChildViewById(rootView, id);
            if (clOnboardingItem == null) break missingId;
            id = R.id.ivNotesImage;
            ImageView ivNotesImage = ViewBindings.findChildViewById(rootView, id);
            if (ivNotesImage == null) break missingId;
            id = R.id.ivPetImage;
            ImageView ivPetImage = ViewBindings.findChildViewById(rootView, id);
            if (ivPetImage == null) break missingId;
            id = R.id.ivSprinklesImage;
            ImageView ivSprinklesImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSprinklesImage == null) break missingId;
            id = R.id.tvHaveFun2;
            TextView tvHaveFun2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHaveFun2 == null) break missingId;
            id = R.id.tvHeader2;
            TextView tvHeader2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader2 == null) break missingId;
            id = R.id.tvHello;
            TextView tvHello = ViewBindings.findChildViewById(rootView, id);
            if (tvHello == null) break missingId;
            id = R.id.tvReading;
            TextView tvReading = ViewBindings.findChildViewById(rootView, id);
            if (tvReading == null) break missingId;
            return new OnboardingItem2Binding((ConstraintLayout) rootView, buttonNext, clOnboardingItem, ivNotesImage, ivPetImage, ivSprinklesImage, tvHaveFun2, tvHeader2, tvHello, tvReading);
        }
        // The integer ID becomes its package:type/entry resource name, so the exception points at
        // the layout entry to fix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
