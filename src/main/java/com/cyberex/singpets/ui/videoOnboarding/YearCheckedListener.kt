/*
 * Does the same as the weekly listener for the yearly plan: when its radio button turns on, it
 * unchecks the weekly button, swaps the highlight styling onto the yearly row, records the yearly
 * free-trial type on the fragment and logs the change.
 */
package com.cyberex.singpets.ui.videoOnboarding

import android.graphics.Color
import android.widget.CompoundButton

import com.cyberex.singpets.R
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.data.billing.SubscriptionType
import com.cyberex.singpets.databinding.FragmentVideoOnboardingBinding

class YearCheckedListener(
    private val binding: FragmentVideoOnboardingBinding,
    private val fragment: VideoOnboardingFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
        // Unchecked events are ignored, so the yearly row is reset to black text only when the
        // weekly listener handles a check.
        if (isChecked) {
            binding.paymentItem.rbWeek.isChecked = false

            binding.paymentItem.tvCostWeek.setTextColor(Color.BLACK)
            binding.paymentItem.tvWeek.setTextColor(Color.BLACK)
            binding.paymentItem.containerWeek.setBackgroundResource(R.drawable.bg_payment_rate)

            binding.paymentItem.tvCostYear.setTextColor(Color.WHITE)
            binding.paymentItem.tvYear.setTextColor(Color.WHITE)
            binding.paymentItem.containerYear.setBackgroundResource(R.drawable.bg_payment_best_offer)
            fragment.subscriptionType = SubscriptionType.year_with_free_trial2
            FirebaseAnalyst.logEvent("videoOb_changeto_year")
        }
    }

}
