/*
 * Wraps the onboarding screen: a ViewPager2 plus a nested payment block that gets its own
 * PaymentItemBinding, so callers reach that block's views through paymentItem. bind wraps the
 * nested view as soon as it is found and only then checks the pager.
 */
package com.cyberex.singpets.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cyberex.singpets.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public final class FragmentOnboardingBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A binding object, not a View, built in bind from the view found under R.id.paymentItem.
     */
    @NonNull
    public final PaymentItemBinding paymentItem;

    @NonNull
    public final ViewPager2 viewPager2;

    public FragmentOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull PaymentItemBinding paymentItem,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.paymentItem = paymentItem;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.paymentItem;
            View paymentItem = ViewBindings.findChildViewById(rootView, id);
            if (paymentItem == null) break missingId;
            // The nested binding is created before viewPager2 is looked up, so any exception
            // PaymentItemBinding.bind throws escapes first, even when viewPager2 is also absent.
            PaymentItemBinding binding_paymentItem = PaymentItemBinding.bind(paymentItem);
            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) break missingId;
            return new FragmentOnboardingBinding((ConstraintLayout) rootView, binding_paymentItem, viewPager2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
