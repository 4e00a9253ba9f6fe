/*
 * Gives the onboarding_item3 layout typed access to its next button, inner content layout, three
 * images and two labels under a ConstraintLayout root. Callers either use inflate, which creates
 * the layout with the parent's layout parameters, optionally attaches it and then binds it, or
 * pass an already inflated view to bind. bind checks the seven child IDs in order and builds the
 * holder only when all are present.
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

public final class OnboardingItem3Binding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton buttonNext;

    /**
     * A ConstraintLayout inside the ConstraintLayout root; the lookup in bind needs this exact
     * class or a subclass under the ID.
     */
    @NonNull
    public final ConstraintLayout clOnboardingItem;

    @NonNull
    public final ImageView ivPetImage;

    @NonNull
    public final ImageView ivSnowflakesImage;

    @NonNull
    public final ImageView ivSprinklesImage;

    @NonNull
    public final TextView tvHaveFun2;

    @NonNull
    public final TextView tvHeader2;

    public OnboardingItem3Binding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton buttonNext, @NonNull ConstraintLayout clOnboardingItem,
            @NonNull ImageView ivPetImage, @NonNull ImageView ivSnowflakesImage, @NonNull ImageView ivSprinklesImage,
            @NonNull TextView tvHaveFun2, @NonNull TextView tvHeader2) {
        this.rootView = rootView;
        this.buttonNext = buttonNext;
        this.clOnboardingItem = clOnboardingItem;
        this.ivPetImage = ivPetImage;
        this.ivSnowflakesImage = ivSnowflakesImage;
        this.ivSprinklesImage = ivSprinklesImage;
        this.tvHaveFun2 = tvHaveFun2;
        this.tvHeader2 = tvHeader2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingItem3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only supplies layout parameters; when attachToParent is
        // true, parent must be non-null for the add below.
        View root = inflater.inflate(R.layout.onboarding_item3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OnboardingItem3Binding bind(@NonNull View rootView) {
        int id;
        // With buttonNext and clOnboardingItem found but ivPetImage absent, the third check breaks
        // while id holds R.id.ivPetImage, and the exception names that entry; later IDs are not
        // checked.
        missingId: {
            id = R.id.buttonNext;
            AppCompatButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) break missingId;
            id = R.id.clOnboardingItem;
            ConstraintLayout clOnboardingItem = ViewBindings.findChildViewById(rootView, id);
            if (clOnboardingItem == null) break missingId;
            id = R.id.ivPetImage;
            ImageView ivPetImage = ViewBindings.findChildViewById(rootView, id);
            if (ivPetImage == null) break missingId;
            id = R.id.ivSnowflakesImage;
            ImageView ivSnowflakesImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSnowflakesImage == null) break missingId;
            id = R.id.ivSprinklesImage;
            ImageView ivSprinklesImage = ViewBindings.findChildViewById(rootView, id);
            if (ivSprinklesImage == null) break missingId;
            id = R.id.tvHaveFun2;
            TextView tvHaveFun2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHaveFun2 == null) break missingId;
            id = R.id.tvHeader2;
            TextView tvHeader2 = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader2 == null) break missingId;
            // The root cast runs only after all seven children are found, so a root of another
            // type is reported as ClassCastException, not as a missing view.
            return new OnboardingItem3Binding((ConstraintLayout) rootView, buttonNext, clOnboardingItem, ivPetImage, ivSnowflakesImage, ivSprinklesImage, tvHaveFun2, tvHeader2);
        }
        // getResourceName maps the integer to its package:type/entry name for the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
