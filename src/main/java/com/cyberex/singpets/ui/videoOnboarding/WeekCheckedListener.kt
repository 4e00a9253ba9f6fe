/*
 * Makes the weekly plan the chosen one when its radio button turns on: it unchecks the yearly
 * button, moves the white-on-offer styling from the yearly row to the weekly row, stores the
 * weekly free-trial type on the fragment and logs an analytics event.
 */
package com.cyberex.singpets.ui.videoOnboarding

import android.graphics.Color
import android.widget.CompoundButton

import com.cyberex.singpets.R
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.data.billing.SubscriptionType
import com.cyberex.singpets.databinding.FragmentVideoOnboardingBinding

class WeekCheckedListener(
    private val binding: FragmentVideoOnboardingBinding,
    private val fragment: VideoOnboardingFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
        // Only the turn-on event acts; unchecking does nothing, so the weekly row keeps its
        // highlight until the yearly listener restyles it.
        if (isChecked) {
            binding.paymentItem.rbYear.isChecked = false
            binding.paymentItem.tvCostYear.setTextColor(Color.BLACK)
            binding.paymentItem.tvYear.setTextColor(Color.BLACK)
            binding.paymentItem.containerYear.setBackgroundResource(R.drawable.bg_payment_rate)


            binding.paymentItem.tvCostWeek.setTextColor(Color.WHITE)
            binding.paymentItem.tvWeek.setTextColor(Color.WHITE)
            binding.paymentItem.containerWeek.setBackgroundResource(R.drawable.bg_payment_best_offer)
            fragment.subscriptionType = SubscriptionType.week_with_free_trial
            FirebaseAnalyst.logEvent("videoOb_changeto_week")
        }
    }

}
