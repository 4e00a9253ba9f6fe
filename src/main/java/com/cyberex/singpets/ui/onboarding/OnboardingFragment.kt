/*
 * Shows a swipeable three-page onboarding and a subscription paywall, then closes by reporting
 * back to the screen that opened it. onViewCreated wires the pager, the paywall buttons and two
 * view-model event streams. A page-settle callback starts the entry animation of the page now in
 * view and cancels or resets the animations of the others. The paywall appears at once when the
 * navigation arguments carry a fromAction, or otherwise when the pager adapter's next callback
 * fires; showPayment then staggers fade-ins, fills prices through refreshSubscriptionType and
 * starts a pulsing animator that onStop cancels and onStart restarts. closeClicked, called with
 * true after a purchase, branches on fromAction and pops the screen.
 */
package com.cyberex.singpets.ui.onboarding

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.core.animation.doOnEnd
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.cyberex.singpets.App
import com.cyberex.singpets.MainActivity
import com.cyberex.singpets.R
import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.data.billing.SubscriptionType
import com.cyberex.singpets.databinding.FragmentOnboardingBinding
import com.cyberex.singpets.extensions.alphaFade
import com.cyberex.singpets.extensions.collectWhileStarted
import com.cyberex.singpets.extensions.postDelayed
import com.cyberex.singpets.extensions.viewModel
import com.cyberex.singpets.utils.addSystemWindowInsetToMargin
import com.cyberex.singpets.utils.interpolate
import com.cyberex.singpets.utils.uiAnimator

class OnboardingFragment : Fragment(R.layout.fragment_onboarding) {
    /**
     * Null until showPayment(true) runs, and cleared again in onDestroyView, so the onStart and
     * onStop calls do nothing while only the pager is shown.
     */
    var buttonStartValueAnimator: ValueAnimator? = null
    lateinit var binding: FragmentOnboardingBinding
    val viewModel: OnboardingViewModel by viewModel { OnboardingViewModel(App.component.deprecatedBillingHolder) }
    val TAG = "OnboardingFragment"
    lateinit var sharedPref: SharedPreferencesManager
    val argsLazy: OnboardingFragmentArgs by navArgs()
    /**
     * Index of the last page the pager settled on; it is null until the first settle, so the first
     * settle always starts an animation, and settling again on the same page starts nothing new.
     */
    var currentPage: Int? = null
    /**
     * Holds the caller's tag from the navigation arguments, or "onboarding" when none was passed;
     * it is set near the end of onViewCreated, before showPayment, so the analytics event and
     * closeClicked both see the final value.
     */
    var fromAction: String = ""
    /**
     * Plan the subscribe button acts on; the year plan is the default, which is why the year radio
     * button starts checked.
     */
    var subscriptionType = SubscriptionType.year3

    /**
     * Every exit first asks the activity to show its rate dialog and then pops this screen; what
     * else happens depends on fromAction, and subscribed is true only when called from the
     * purchase event.
     */
    fun closeClicked(subscribed: Boolean = false) {
        (activity as? MainActivity)?.showRateDialog(fromAction)
        when (fromAction) {
            "onboarding" -> {
                // Only the plain onboarding path clears the first-launch flag and logs whether the
                // user left for free or after paying.
                sharedPref.mPrefs.edit().putBoolean("IS_FIRST_LAUNCH_PREF", false).apply()
                if (!subscribed) {
                    FirebaseAnalyst.logEvent("onboarding_pass_free")
                } else {
                    FirebaseAnalyst.logEvent("onboarding_pass_paid")
                }
                findNavController().popBackStack()
            }
            "feature_selection" -> {
                // For feature_selection and player_share a result is sent only after a purchase;
                // closing without one just pops, so the caller gets no result. The bundle value
                // repeats its key.
                if (subscribed) {
                    setFragmentResult(
                        "FEATURE_SELECTION_LISTENER_KEY",
                        bundleOf("PRODUCT_PURCHASED_KEY" to "PRODUCT_PURCHASED_KEY")
                    )
                }
                findNavController().popBackStack()
            }
            "player_share" -> {
                if (subscribed) {
                    setFragmentResult(
                        "player_share_action_listener_key",
                        bundleOf("PRODUCT_PURCHASED_KEY" to "PRODUCT_PURCHASED_KEY")
                    )
                }
                findNavController().popBackStack()
            }
            "list_template" -> {
                // Unlike the other callers, list_template gets its result on every close,
                // purchased or not.
                setFragmentResult(
                    "list_template_listener_key",
                    bundleOf("ALLOW_SKIP_KEY" to "ALLOW_SKIP_KEY")
                )
                findNavController().popBackStack()
            }
            else -> {
                findNavController().popBackStack()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the rates adapter and the pulse animator reference along with the view; onStop has
        // already cancelled the animator, and a later showPayment builds both again.
        binding.paymentItem.rvRates.adapter = null
        buttonStartValueAnimator = null
    }

    override fun onStart() {
        super.onStart()
        // The pulse stopped in onStop goes on when the paywall shows again.
        buttonStartValueAnimator?.start()
    }

    override fun onStop() {
        super.onStop()
        buttonStartValueAnimator?.cancel()
    }


    /**
     * Order matters here: sharedPref must be set before showPayment and the event collectors can
     * call refreshSubscriptionType, and fromAction must be resolved before showPayment logs its
     * event.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOnboardingBinding.bind(view)
        binding.paymentItem.tvPrivacyPolicy.addSystemWindowInsetToMargin(
            top = false,
            bottom = true
        )
        binding.paymentItem.buttonSubscribe.addSystemWindowInsetToMargin(
            top = false,
            bottom = true
        )
        sharedPref = App.component.provideShPreferencesProvider().get()
        // pagerAdapter is a property initialised at construction, so it exists here even though it
        // is declared at the bottom of the class.
        binding.viewPager2.adapter = pagerAdapter
        binding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // A zero pixel offset means the pager rests exactly on a page, so the animations
                // below run once per settle rather than on every scroll frame.
                if (positionOffsetPixels == 0) {
                    if (currentPage == null || currentPage != position) {
                        currentPage = position
                        // Each holder's index in viewHoldersList is matched against the settled
                        // position: the matching holder plays its entry animation, and every other
                        // holder is cancelled and pushed back to its start position so it can
                        // replay when revisited.
                        pagerAdapter.viewHoldersList.forEachIndexed { index, holder ->
                            when (holder) {
                                is Onboarding1ViewHolder -> {
                                    if ((position) == index) {
                                        // uiAnimator runs from 1 down to 0 here, so the listeners
                                        // below see value falling over the run.
                                        holder.catAnimator = uiAnimator(
                                            startValue = 1f,
                                            endValue = 0f
                                        )
                                        val rootWidth = holder.binding.rootView.width
                                        holder.catAnimator?.apply {
                                            // The cat, moved to the right edge while away, comes back.
                                            addUpdateListener(Onboarding1ViewHolder.CatUpdateListener(holder, rootWidth))
                                            addUpdateListener { animator ->
                                                val value = animator.animatedValue as Float
                                                var interpolatedValue = 0f
                                                // The sprinkles move only in the early part of the
                                                // run, while value is between 1 and 0.8; from 0.8
                                                // down to 0 interpolatedValue stays 0 and the
                                                // sprinkles sit at x 0.
                                                if (value >= 0.8f) {
                                                    interpolatedValue = value.interpolate(
                                                        leftEndpoints = Pair(0.8f, 1f),
                                                        rightEndpoints = Pair(0.0f, 1f)
                                                    )
                                                }
                                                holder.binding.ivSprinklesImage.x =
                                                    interpolatedValue * rootWidth
                                            }
                                            start()
                                            doOnEnd {
                                                holder.sprinklesAnimator = null
                                                holder.binding.ivSprinklesImage.isVisible = false
                                            }
                                        }
                                    } else {
                                        // Resets page one for a later visit: the cat goes to x
                                        // equal to the root width, at the right edge, and the
                                        // sprinkles go one of their own widths left of their
                                        // laid-out left edge.
                                        holder.catAnimator?.cancel()
                                        holder.sprinklesAnimator?.cancel()
                                        holder.binding.ivCatImage.x =
                                            holder.binding.rootView.width.toFloat()
                                        holder.binding.ivSprinklesImage.x =
                                            (holder.binding.ivSprinklesImage.left -
                                                    holder.binding.ivSprinklesImage.width).toFloat()
                                    }
                                }
                                is Onboarding2ViewHolder -> {
                                    if ((position) == index) {
                                        holder.noteAnimator = uiAnimator(
                                            startValue = 1f,
                                            endValue = 0f
                                        )
                                        // The notes' x is read once when the animation starts, and
                                        // each frame scales from that value, so positions do not
                                        // compound across frames.
                                        val notesStartX = holder.binding.ivNotesImage.x
                                        holder.noteAnimator?.apply {
                                            addUpdateListener { animator ->
                                                val value = animator.animatedValue as Float
                                                var fadeValue: Float
                                                val itemBinding = holder.binding
                                                // Because value falls from 1 to 0, fadeValue = 1 -
                                                // value grows as the run goes on. For example, at
                                                // value 0.6 it is 0.4 before the rightValue factor,
                                                // and once value drops under 0.2 it is fixed at 1
                                                // with the notes back at their start x.
                                                when {
                                                    value < 0.2f -> {
                                                        fadeValue = 1f
                                                        itemBinding.ivNotesImage.x = notesStartX
                                                    }
                                                    else -> {
                                                        fadeValue = 1f - value

                                                        itemBinding.ivNotesImage.x =
                                                            notesStartX *
                                                                    value.interpolate(
                                                                        leftEndpoints = Pair(
                                                                            0.2f,
                                                                            0.5f
                                                                        ),
                                                                        rightEndpoints = Pair(
                                                                            1f,
                                                                            0f
                                                                        )
                                                                    )
                                                    }
                                                }
                                                // rightValue is a second factor on the fade that
                                                // applies only while it is above 0; at 0 or below,
                                                // the fade from the branch above is used unchanged.
                                                val rightValue =
                                                    value.interpolate(
                                                        leftEndpoints = Pair(0.2f, 0.4f),
                                                        rightEndpoints = Pair(
                                                            1f,
                                                            0f
                                                        )
                                                    )
                                                fadeValue *= if (rightValue <= 0f) {
                                                    1f
                                                } else {
                                                    rightValue.interpolate(leftEndpoints = Pair(0f, 0.2f))
                                                }
                                                // Both greeting texts share the same alpha, so they
                                                // fade together.
                                                itemBinding.tvReading.alpha = fadeValue
                                                itemBinding.tvHello.alpha = fadeValue
                                            }
                                            start()
                                            doOnEnd {
                                                holder.noteAnimator = null
                                                holder.binding.ivNotesImage.isVisible = false
                                            }
                                        }
                                    } else {
                                        holder.noteAnimator?.cancel()
                                        holder.sprinklesAnimator?.cancel()
                                        // Resets page two: the sprinkles go to the right edge at x
                                        // equal to the root width, and the notes go one of their
                                        // own widths left of their laid-out left edge.
                                        holder.binding.ivSprinklesImage.x =
                                            holder.binding.rootView.width.toFloat()
                                        holder.binding.ivNotesImage.x =
                                            (holder.binding.ivNotesImage.left -
                                                    holder.binding.ivNotesImage.width).toFloat()
                                    }
                                }
                                is Onboarding3ViewHolder -> {
                                    // This animator runs upward from 0 to 1, the opposite
                                    // direction to the animators of the two pages above.
                                    if ((position) == index) {
                                        //show the sprinkles
                                        holder.sprinklesAnimator =
                                            uiAnimator(
                                                startValue = 0f,
                                                endValue = 1f
                                            )
                                        holder.sprinklesAnimator?.apply {
                                            val rootWidth = holder.binding.rootView.width
                                            // Widths are read once when the animation starts. The
                                            // centred end position is rootWidth / 2 -
                                            // sprinklesWidth / 2 in integer division, so a 1080 px
                                            // root and 200 px sprinkles give 440.
                                            val sprinklesWidth =
                                                holder.binding.ivSprinklesImage.width
                                            addUpdateListener { animator ->
                                                val value = animator.animatedValue as Float
                                                holder.binding.ivSprinklesImage.x =
                                                    value.interpolate(
                                                        leftEndpoints = Pair(
                                                            0.3f,
                                                            0.8f
                                                        ),
                                                        rightEndpoints = Pair(
                                                            rootWidth.toFloat(),
                                                            (rootWidth / 2 - sprinklesWidth / 2).toFloat()
                                                        )
                                                    )
                                                // The snowflakes are shown only on the frame where
                                                // value is exactly 1, the end of the run; nothing
                                                // here hides them again when the user leaves the
                                                // page.
                                                if (value == 1f) {
                                                    holder.binding.ivSnowflakesImage.isVisible =
                                                        true
                                                }
                                            }
                                            start()
                                        }
                                    } else {
                                        // Leaving page three cancels the slide and parks the
                                        // sprinkles at the right edge, x equal to the root width,
                                        // ready to slide in again.
                                        holder.sprinklesAnimator?.cancel()
                                        holder.binding.ivSprinklesImage.x =
                                            holder.binding.rootView.width.toFloat()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
        // This reads the raw argument before the "onboarding" default is applied: any passed
        // fromAction opens the paywall directly, and no argument starts on the pager.
        val showPayment = argsLazy.fromAction != null

        pagerAdapter.submitList(listOf(0, 1, 2))
        // Prices shown before billing is ready come from stored strings or their defaults; this
        // refresh replaces them once the view model reports that billing is initialised.
        collectWhileStarted(viewModel.onBillingInitializedEvent) { refreshSubscriptionType() }
        // A purchase closes the screen through the subscribed path, which is what lets
        // feature_selection and player_share receive their result.
        collectWhileStarted(viewModel.onProductPurchasedEvent) {
            closeClicked(true)
        }
        binding.paymentItem.apply {
            buttonClose.setOnClickListener(OnboardingCloseClickListener(this@OnboardingFragment))
            tvTermsOfUse.setOnClickListener(TermsOfUseClickListener(this@OnboardingFragment))
            tvPrivacyPolicy.setOnClickListener(PrivacyPolicyClickListener(this@OnboardingFragment))
            tvRestore.setOnClickListener(OnboardingClickDispatcher(this@OnboardingFragment, 0))
            buttonSubscribe.setOnClickListener(OnboardingSubscribeClickListener(this@OnboardingFragment))
            // Checking one button unchecks the other, restyles both plans and switches the plan
            // that subscribe will use.
            rbWeek.setOnCheckedChangeListener(WeekProCheckedListener(binding, this@OnboardingFragment))
            rbYear.setOnCheckedChangeListener(Year3CheckedListener(binding, this@OnboardingFragment))
            // The listeners are attached before these assignments, so setting isChecked here goes
            // through them whenever it changes a button's state.
            rbWeek.isChecked = subscriptionType == SubscriptionType.week_pro
            rbYear.isChecked = subscriptionType == SubscriptionType.year3
        }
        fromAction = argsLazy.fromAction ?: "onboarding"
        showPayment(showPayment)
    }

    /**
     * Fills the two price labels and the savings badge. It runs from showPayment and again on each
     * billing-initialised event, so it may run more than once.
     */
    fun refreshSubscriptionType() {
        binding.paymentItem.tvCostWeek.text = getString(
            R.string.price_week,
            sharedPref.mPrefs.getString("SingPets:Subscription.WeekProSubscriptionPrice", "\$4.99") ?: "\$4.99"
        )
        binding.paymentItem.tvCostYear.text = getString(
            R.string.price_year,
            sharedPref.mPrefs.getString("SingPets:Subscription.YearSubscriptionPrice3", "\$29.99") ?: "\$29.99"
        )
        // The percentage is computed only when both plan details are stored with a price above 0,
        // which also keeps the division from hitting zero; otherwise the fixed " 88" text is
        // shown.
        val rate = if (sharedPref.yearSubscriptionDetails3 != null &&
            sharedPref.weekProSubscriptionDetails != null &&
            sharedPref.yearSubscriptionDetails3!!.priceAmount > 0 &&
            sharedPref.weekProSubscriptionDetails!!.priceAmount > 0
        ) {
            // The year price is compared with 52.143 weekly payments, about a year of weeks. With
            // a year price of 29.99 and a week price of 4.99, 2999 / 260.19 ≈ 11.53, and 100 -
            // 11.53 formats with no decimals as "88".
            val percentDigits = 100 * sharedPref.yearSubscriptionDetails3!!.priceAmount
            val weekPrice = 52.143 * sharedPref.weekProSubscriptionDetails!!.priceAmount
            "%.0f".format(100.0 - percentDigits / weekPrice)
        } else {
            " 88"
        }
        binding.paymentItem.tvSavePercent.text = getString(R.string.save_money, "$rate%")
    }

    /**
     * With false it only leaves the pager visible. With true it hides the pager and builds the
     * paywall; calling it with true again starts a second set of delayed fades and replaces the
     * pulse animator.
     */
    fun showPayment(show: Boolean) {
        binding.viewPager2.isGone = show
        if (show) {
            // Two remote config flags on the activity shape the paywall: one relabels the
            // subscribe button, and the other presets the paywall's texts and plan boxes to
            // transparent so the timed fades below reveal them.
            if ((activity as MainActivity).config.getBoolean("continue_payment_text")) {
                binding.paymentItem.buttonSubscribe.text = getString(R.string.Continue)
            }
            if ((activity as MainActivity).config.getBoolean("payment_with_animation")) {
                binding.paymentItem.tvEnjoyPremium.alpha = 0f
                binding.paymentItem.tvFeature11.alpha = 0f
                binding.paymentItem.tvFeature12.alpha = 0f
                binding.paymentItem.tvFeature21.alpha = 0f
                binding.paymentItem.tvFeature22.alpha = 0f
                binding.paymentItem.tvCancelAnyTime.alpha = 0f
                binding.paymentItem.tvBestOffer.alpha = 0f
                binding.paymentItem.containerYear.alpha = 0f
                binding.paymentItem.containerWeek.alpha = 0f
            }
            // The event name carries fromAction, for example "onboarding_show_payment" when no
            // caller was passed.
            FirebaseAnalyst.logEvent("${fromAction}_show_payment")
            binding.paymentItem.paymentLayout.isVisible = show
            // The rates list gets a fresh adapter each time the paywall shows, filled from that
            // adapter's own fakeRates list.
            val rateAdapter = RatesAdapter(requireContext())
            binding.paymentItem.rvRates.adapter = rateAdapter
            rateAdapter.submitList(rateAdapter.fakeRates)
            refreshSubscriptionType()
            // Reveal schedule from when the paywall shows: heading at 1 s, first feature pair at 2
            // s, second pair at 3 s, cancel note and best-offer tag at 4 s, year box at 4.5 s and
            // week box at 5 s. These run whether or not the animation flag preset alpha to 0.
            postDelayed(duration = 1000) {
                binding.paymentItem.tvEnjoyPremium.alphaFade()
            }
            postDelayed(duration = 2000) {
                binding.paymentItem.tvFeature11.alphaFade()
                binding.paymentItem.tvFeature12.alphaFade()
            }
            postDelayed(duration = 3000) {
                binding.paymentItem.tvFeature21.alphaFade()
                binding.paymentItem.tvFeature22.alphaFade()
            }
            postDelayed(duration = 4000) {
                binding.paymentItem.tvCancelAnyTime.alphaFade()
                binding.paymentItem.tvBestOffer.alphaFade()
            }
            postDelayed(duration = 4500) {
                binding.paymentItem.containerYear.alphaFade()
            }
            postDelayed(duration = 5000) {
                binding.paymentItem.containerWeek.alphaFade()
            }
            // The button scales between 0.9 and 1.1 and reverses every 500 ms, so one full pulse
            // takes 1 s. onStop cancels it and onStart starts it again.
            buttonStartValueAnimator = ValueAnimator.ofFloat(0.9f, 1.1f).apply {
                addUpdateListener(OnboardingAnimatorUpdateListener(this@OnboardingFragment))
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                duration = 500
                start()
            }
            // The close button appears only after 3 s, at the same time as the second feature
            // pair.
            postDelayed(duration = 3000) {
                binding.paymentItem.buttonClose.visibility = View.VISIBLE
            }
        }
    }

    /**
     * When the screen opens without a fromAction, the adapter's next callback is the pager's route
     * to the paywall.
     */
    val pagerAdapter = OnboardingAdapter(nextClickedListener = {
        showPayment(true)
    })
}
