/*
 * Keeps the weekly and yearly plan radio buttons mutually exclusive by hand. When the weekly one
 * becomes checked, it clears the yearly one, moves the white text and highlight background to the
 * weekly container, records week_pro as the fragment's plan and logs the switch.
 */
package com.cyberex.singpets.ui.onboarding

import android.graphics.Color
import android.widget.CompoundButton

import com.cyberex.singpets.R
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.data.billing.SubscriptionType
import com.cyberex.singpets.databinding.FragmentOnboardingBinding

class WeekProCheckedListener(
    private val binding: FragmentOnboardingBinding,
    private val fragment : OnboardingFragment,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only the checked transition acts, so an unchecked event, such as another listener
        // clearing this button, changes nothing.
        if (isChecked) {
            binding.paymentItem.rbYear.isChecked = false
            binding.paymentItem.tvCostYear.setTextColor(Color.BLACK)
            binding.paymentItem.tvYear.setTextColor(Color.BLACK)
            binding.paymentItem.containerYear.setBackgroundResource(R.drawable.bg_payment_rate)
            binding.paymentItem.tvCostWeek.setTextColor(Color.WHITE)
            binding.paymentItem.tvWeek.setTextColor(Color.WHITE)
            binding.paymentItem.containerWeek.setBackgroundResource(R.drawable.bg_payment_best_offer)
            // OnboardingSubscribeClickListener reads this field on click, so this choice decides
            // which plan is bought.
            fragment.subscriptionType = SubscriptionType.week_pro
            FirebaseAnalyst.logEvent("${fragment.fromAction}_subscribe_changeTo_weekPro")
        }
    }
}
