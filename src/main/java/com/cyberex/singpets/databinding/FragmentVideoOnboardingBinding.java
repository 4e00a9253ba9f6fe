package com.cyberex.singpets.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * paymentItem is a nested VideoPaymentItemBinding, not a view. playerView is an ExoPlayer
 * StyledPlayerView.
 */
public final class FragmentVideoOnboardingBinding {

    @NonNull
    public final VideoPaymentItemBinding paymentItem;

    @NonNull
    public final StyledPlayerView playerView;

    @NonNull
    public final View vBackgroundGradient;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * vBackgroundGradient accepts any View, so playerView or viewPager2 passed there by mistake
     * still compiles.
     */
    public FragmentVideoOnboardingBinding(@NonNull VideoPaymentItemBinding paymentItem,
            @NonNull StyledPlayerView playerView, @NonNull View vBackgroundGradient,
            @NonNull ViewPager2 viewPager2) {
        this.paymentItem = paymentItem;
        this.playerView = playerView;
        this.vBackgroundGradient = vBackgroundGradient;
        this.viewPager2 = viewPager2;
    }
}
