/*
 * Wraps the video onboarding screen: an ExoPlayer StyledPlayerView, the plain View
 * vBackgroundGradient, a ViewPager2 and a nested payment block wrapped in its own
 * VideoPaymentItemBinding. bind finds the nested block first and binds it at once, then checks the
 * player view, vBackgroundGradient and the pager, throwing on the first absent ID.
 */
package com.cyberex.singpets.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyberex.singpets.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class FragmentVideoOnboardingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A nested binding object rather than a View, built in bind from the view under
     * R.id.paymentItem.
     */
    @NonNull
    public final VideoPaymentItemBinding paymentItem;

    @NonNull
    public final StyledPlayerView playerView;

    @NonNull
    public final View vBackgroundGradient;

    @NonNull
    public final ViewPager2 viewPager2;

    public FragmentVideoOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull VideoPaymentItemBinding paymentItem,
            @NonNull StyledPlayerView playerView, @NonNull View vBackgroundGradient,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.paymentItem = paymentItem;
        this.playerView = playerView;
        this.vBackgroundGradient = vBackgroundGradient;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoOnboardingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.paymentItem;
            View paymentItem = ViewBindings.findChildViewById(rootView, id);
            if (paymentItem == null) break missingId;
            // The nested bind runs before playerView is looked up, so an exception from
            // VideoPaymentItemBinding.bind escapes before any later ID is checked.
            VideoPaymentItemBinding binding_paymentItem = VideoPaymentItemBinding.bind(paymentItem);
            id = R.id.playerView;
            // StyledPlayerView comes from ExoPlayer's UI module; the view under this ID must be
            // that class or a subclass, or this assignment throws ClassCastException.
            StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) break missingId;
            id = R.id.vBackgroundGradient;
            View vBackgroundGradient = ViewBindings.findChildViewById(rootView, id);
            if (vBackgroundGradient == null) break missingId;
            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) break missingId;
            return new FragmentVideoOnboardingBinding((ConstraintLayout) rootView, binding_paymentItem, playerView, vBackgroundGradient, viewPager2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
