package com.cyberex.singpets.databinding;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * paymentItem holds a nested PaymentItemBinding rather than a view, so its views are reached
 * through that object.
 */
public final class FragmentOnboardingBinding {

    @NonNull
    public final PaymentItemBinding paymentItem;

    @NonNull
    public final ViewPager2 viewPager2;

    public FragmentOnboardingBinding(@NonNull PaymentItemBinding paymentItem,
            @NonNull ViewPager2 viewPager2) {
        this.paymentItem = paymentItem;
        this.viewPager2 = viewPager2;
    }
}
