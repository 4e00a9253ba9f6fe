/*
 * Mirrors WeekProCheckedListener for the yearly plan. On becoming checked, it clears the weekly
 * radio button, restores black text and the plain background on the weekly container, highlights
 * the yearly container and stores year3 as the fragment's subscriptionType.
 */
package com.cyberex.singpets.ui.onboarding

import android.graphics.Color
import android.widget.CompoundButton

import com.cyberex.singpets.R
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.data.billing.SubscriptionType
import com.cyberex.singpets.databinding.FragmentOnboardingBinding

class Year3CheckedListener(
    private val binding: FragmentOnboardingBinding,
    private val fragment : OnboardingFragment,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Unchecked events do nothing, so only the button being selected drives the colour swap
        // and the plan change.
        if (isChecked) {
            binding.paymentItem.rbWeek.isChecked = false
            binding.paymentItem.tvCostWeek.setTextColor(Color.BLACK)
            binding.paymentItem.tvWeek.setTextColor(Color.BLACK)
            binding.paymentItem.containerWeek.setBackgroundResource(R.drawable.bg_payment_rate)
            binding.paymentItem.tvCostYear.setTextColor(Color.WHITE)
            binding.paymentItem.tvYear.setTextColor(Color.WHITE)
            binding.paymentItem.containerYear.setBackgroundResource(R.drawable.bg_payment_best_offer)
            // The subscribe click listener passes this value to billing, so the last checked plan
            // wins.
            fragment.subscriptionType = SubscriptionType.year3
            FirebaseAnalyst.logEvent("${fragment.fromAction}_subscribe_changeTo_year3")
        }
    }
}
