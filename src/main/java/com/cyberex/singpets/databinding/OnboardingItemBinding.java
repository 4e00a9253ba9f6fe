/*
 * Gives the onboarding_item layout typed access to its next button, inner content layout, three
 * images and two labels under a ConstraintLayout root. inflate creates the layout with the
 * parent's layout parameters, attaches it only on request and binds the new root; bind can also
 * wrap a view inflated elsewhere. The seven child IDs are checked in a fixed order and the first
 * absent one is reported by resource name.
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

public final class OnboardingItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton buttonNext;

    @NonNull
    public final ConstraintLayout clOnboardingItem;

    /**
     * ivCatImage, ivPetImage and ivSprinklesImage accept any ImageView subclass, unlike
     * buttonNext, which must be an AppCompatButton.
     */
    @NonNull
    public final ImageView ivCatImage;

    @NonNull
    public final ImageView ivPetImage;

    @NonNull
    public final ImageView ivSprinklesImage;

    @NonNull
    public final TextView tvAndMakeFun;

    @NonNull
    public final TextView tvMakeYourPetsSing;

    public OnboardingItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton buttonNext, @NonNull ConstraintLayout clOnboardingItem,
            @NonNull ImageView ivCatImage, @NonNull ImageView ivPetImage,
            @NonNull ImageView ivSprinklesImage, @NonNull TextView tvAndMakeFun,
            @NonNull TextView tvMakeYourPetsSing) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.clOnboardingItem = clOnboardingItem;
        this.ivCatImage = ivCatImage;
        this.ivPetImage = ivPetImage;
        this.ivSprinklesImage = ivSprinklesImage;
        this.tvAndMakeFun = tvAndMakeFun;
        this.tvMakeYourPetsSing = tvMakeYourPetsSing;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the new root parent-derived layout
        // parameters without attaching it; attaching is done below only when asked, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.onboarding_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated root is bound in both branches, never parent.
        return bind(root);
    }

    @NonNull
    public static OnboardingItemBinding bind(@NonNull View rootView) {
        int id;
        // id is rewritten before each lookup so the break leaves it on the failing one; if only
        // tvMakeYourPetsSing is absent, all six earlier checks pass and the message names
        // tvMakeYourPetsSing.
        missingId: {
            id = R.id.buttonNext;
            AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) break missingId;
            id = R.id.clOnboardingItem;
            ConstraintLayout clOnboardingItem = ViewBindings.findChildViewById(rootView, id);
            if (clOnboardingItem == null) break missingId;
            id = R.id.ivCatImage;
            ImageView ivCatImage = ViewBindings.findChildViewById(rootView, id);
            if (ivCatImage == null) break missingId;
            id = R.id.ivPetImage;
            ImageView ivPetImage = ViewBindings.findChildViewById(rootView, id);
            if (ivPetImage == null) break missingId;
            id = R.id.ivSprinklesImage;
            ImageView ivSprinklesImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSprinklesImage == null) break missingId;
            id = R.id.tvAndMakeFun;
            TextView tvAndMakeFun = ViewBindings.findChildViewById(rootView, id);
            if (tvAndMakeFun == null) break missingId;
            id = R.id.tvMakeYourPetsSing;
            TextView tvMakeYourPetsSing = ViewBindings.findChildViewById(rootView, id);
            if (tvMakeYourPetsSing == null) break missingId;
            // Reaching this line means all seven lookups returned non-null; the cast then requires
            // the root itself to be a ConstraintLayout.
            return new OnboardingItemBinding((ConstraintLayout) rootView, buttonNext, clOnboardingItem, ivCatImage, ivPetImage, ivSprinklesImage, tvAndMakeFun, tvMakeYourPetsSing);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
