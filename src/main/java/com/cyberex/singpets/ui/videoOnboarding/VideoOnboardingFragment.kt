/*
 * Plays a bundled looping video behind a three-page intro pager and then shows a subscription
 * paywall. If the fromAction argument is present, the pager is skipped and the paywall opens at
 * once. The view model's billing events drive the paywall: billing start-up calls
 * refreshSubscription, and a finished purchase closes the screen as purchased. The player exists
 * only between onStart and onStop. The button pulse animator is created by showPayment and is
 * restarted or cancelled by those same callbacks. Closing pops the back stack and, depending on
 * the caller, first posts a fragment result to it.
 */
package com.cyberex.singpets.ui.videoOnboarding

import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.cyberex.singpets.App
import com.cyberex.singpets.MainActivity
import com.cyberex.singpets.R
import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.data.billing.SubscriptionType
import com.cyberex.singpets.databinding.FragmentVideoOnboardingBinding
import com.cyberex.singpets.extensions.alphaFade
import com.cyberex.singpets.extensions.collectWhileStarted
import com.cyberex.singpets.extensions.postDelayed
import com.cyberex.singpets.extensions.viewModel
import com.cyberex.singpets.ui.onboarding.RatesAdapter
import com.cyberex.singpets.utils.addSystemWindowInsetToMargin
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultDataSource

class VideoOnboardingFragment: Fragment(R.layout.fragment_video_onboarding){

    lateinit var binding: FragmentVideoOnboardingBinding
    /**
     * The view model is created lazily with the billing holder from App.component, and its event
     * flows are collected in onViewCreated.
     */
    private val viewModel by viewModel { VideoOnboardingViewModel(App.component.deprecatedBillingHolder) }
    lateinit var sharedPref: SharedPreferencesManager
    private val TAG = "VideoOnboardingFragment"
    /**
     * A null fromAction means the normal onboarding path (pager first), and any other value means
     * the paywall opens directly.
     */
    private val argsLazy: VideoOnboardingFragmentArgs by navArgs()


    /**
     * The player is null outside onStart–onStop, so every use goes through a safe call.
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * This stays null until showPayment(true) runs, so the start and cancel calls in onStart and
     * onStop do nothing before the paywall has appeared.
     */
    var buttonStartValueAnimator:ValueAnimator? = null
    /**
     * This value is passed to restore, subscribe and the rate dialog. It stays empty until
     * onViewCreated sets it from the argument, or to "onboarding" when the argument is absent.
     */
    var fromAction = ""

    override fun onStart() {
        super.onStart()
        // A new player is built on each start because onStop releases the old one, and a released
        // ExoPlayer cannot be used again.
        exoPlayer = ExoPlayer.Builder(requireContext())
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(
                    DefaultDataSource.Factory(requireContext()),
                    DefaultExtractorsFactory()
                )
            )
            .setLoadControl(DefaultLoadControl())
            .build()
        DefaultRenderersFactory(requireContext())

        exoPlayer?.apply {
            // REPEAT_MODE_ALL loops the single video, and playWhenReady starts playback as soon as
            // preparation finishes, with no on-screen controls.
            this.repeatMode = Player.REPEAT_MODE_ALL
            binding.playerView.useController = false
            this.playWhenReady = true
            this.volume = 0.2f
        }

        // The URI points at the raw resource by its integer id inside this app's package, so
        // DefaultDataSource reads the video from the APK.
        val uri =
            Uri.parse("android.resource://" + requireContext().packageName + "/" + R.raw.video_onboarding1)
        val mediaItem = MediaItem.Builder()
            .setUri(uri)
            .build()

        exoPlayer?.setMediaItem(mediaItem)
        exoPlayer?.prepare()
        binding.playerView.player = exoPlayer
        // The paywall's button pulse, stopped in onStop, goes on.
        buttonStartValueAnimator?.start()
    }

    override fun onStop() {
        super.onStop()
        // The player is released to free its decoders and then nulled, so later safe calls skip it
        // and the next onStart builds a new one.
        exoPlayer?.release()
        exoPlayer = null
        // The animator is cancelled rather than cleared, so onStart can start the same instance
        // again.
        buttonStartValueAnimator?.cancel()
    }

    // Advances to the next intro page, or opens the paywall after the last one
    val pagerAdapter: VideoOnboardingAdapter = VideoOnboardingAdapter { position ->
        if (position < pagerAdapter.itemCount - 1) {
            binding.viewPager2.currentItem = position + 1
        } else {
            showPayment(true)
        }
    }
    /**
     * The subscribe button sends whatever plan this holds at click time. The default selects the
     * yearly radio button.
     */
    var subscriptionType = SubscriptionType.year_with_free_trial2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must be set before any other method touches the views, and onStart runs
        // after this, so the player can attach to playerView.
        binding = FragmentVideoOnboardingBinding.bind(view)

        // The system window inset is added to the bottom margin so the privacy link and subscribe
        // button stay above the navigation bar.
        binding.paymentItem.tvPrivacyPolicy.addSystemWindowInsetToMargin(bottom = true)
        binding.paymentItem.buttonSubscribe.addSystemWindowInsetToMargin(bottom = true)

        sharedPref = App.component.provideShPreferencesProvider().get()

        binding.viewPager2.adapter = pagerAdapter
        // Each list element is one intro page, and the list size is what the pager callback
        // compares against to find the last page.
        pagerAdapter.submitList(
            listOf(0,1,2)
        )

        // Collection runs only while the fragment is started, so events arriving while it is
        // stopped are not handled here.
        viewModel.onBillingInitializedEvent.collectWhileStarted(this) {
            refreshSubscription()
        }

        viewModel.onProductPurchasedEvent.collectWhileStarted(this) {
            closeClicked(true)
        }

        with(binding.paymentItem) {
            // Passing false means only the list_template caller receives a result when the user
            // closes without buying.
            buttonClose.setOnClickListener {
                closeClicked(false)
            }

            tvTermsOfUse.setOnClickListener {
                (activity as? MainActivity)?.openTermsOfUse()
            }
            tvPrivacyPolicy.setOnClickListener {
                (activity as? MainActivity)?.openPrivacyPolicy()
            }
            tvRestore.setOnClickListener {
                FirebaseAnalyst.logEvent("videoOb_payment_restore_click")
                viewModel.singPetsBilling.restore(requireActivity(), fromAction)
            }
            buttonSubscribe.setOnClickListener {
                viewModel.singPetsBilling.subscribe(requireActivity(), fromAction, subscriptionType)
            }

            // The two plan buttons are kept mutually exclusive by hand, and the chosen one is
            // restyled. Unchecking the other button calls its listener with false, which is
            // ignored, so the listeners do not loop.
            rbWeek.setOnCheckedChangeListener(WeekCheckedListener(binding, this@VideoOnboardingFragment))
            rbYear.setOnCheckedChangeListener(YearCheckedListener(binding, this@VideoOnboardingFragment))

            // These are set after the listeners are attached, so any state change made here goes
            // through the listeners just as a tap would.
            rbWeek.isChecked = subscriptionType == SubscriptionType.week_with_free_trial
            rbYear.isChecked = subscriptionType == SubscriptionType.year_with_free_trial2
        }

        fromAction = argsLazy.fromAction ?: "onboarding"
        // The test uses the raw argument, not fromAction, because fromAction has already been
        // given a non-null default.
        showPayment(argsLazy.fromAction != null)
    }

    fun refreshSubscriptionType(){
        binding.paymentItem.apply {
            // The string default covers a missing key, and the elvis covers a null from the
            // nullable getString, so the price format always receives a value.
            tvCostWeek.text = getString(R.string.price_week, sharedPref.mPrefs.getString("SingPets:Subscription.WeekSubscriptionWithTrialPrice", "\$3.99") ?: "\$3.99")
            tvCostYear.text = getString(R.string.price_year, sharedPref.mPrefs.getString("SingPets:Subscription.YearSubscriptionWithTrialPrice2", "\$29.99") ?: "\$29.99")
        }
    }

    fun showPayment(show: Boolean){
        // With false, only the pager is made visible, and the paywall layout is left as it was.
        binding.viewPager2.isVisible = !show

        if (show) {
            FirebaseAnalyst.logEvent("onboarding_show_payment")

            binding.paymentItem.paymentLayout.isVisible = show

            // A new RatesAdapter is attached on each call, filled with fakeRates.
            binding.paymentItem.rvRates.adapter = RatesAdapter(requireContext()).apply {
                submitList(fakeRates)
            }

            refreshSubscriptionType()

            // The reveals are staggered: the headline fades in at 1 s, the feature lines at 2 s,
            // and the close button appears at 3 s, so the paywall cannot be dismissed before then.
            postDelayed(1000){
                binding.paymentItem.tvEnjoyPremium.alphaFade()
            }

            postDelayed(2000){

                binding.paymentItem.run {
                    tvFeature11.alphaFade()
                    tvFeature12.alphaFade()
                    tvFeature21.alphaFade()
                    tvFeature22.alphaFade()
                    tvCancelAnyTime.alphaFade()
                }
            }

            // The pulse scales between 0.9 and 1.1 and reverses every 500 ms, so one
            // grow-and-shrink cycle takes 1 s and repeats forever.
            buttonStartValueAnimator = ValueAnimator.ofFloat(0.9f, 1.1f)
            buttonStartValueAnimator?.apply {
                addUpdateListener(ScaleUpdateListener(this@VideoOnboardingFragment))
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                duration = 500
                start()
            }

            postDelayed(3000){
                binding.paymentItem.buttonClose.isVisible = true
            }

        }
    }

    // Returns to the screen that opened the paywall and passes the result back to it
    fun closeClicked(productPurchased: Boolean){
        (activity as? MainActivity)?.showRateDialog(fromAction)
        // The callers are told apart by the raw argument, so the "onboarding" default falls to the
        // plain pop. list_template always gets the allow-skip result, while the other two get a
        // result only after a purchase.
        when(argsLazy.fromAction){
            "list_template" -> {
                setFragmentResult("list_template_listener_key", bundleOf("ALLOW_SKIP_KEY" to "ALLOW_SKIP_KEY"))
                findNavController().popBackStack()
            }
            "feature_selection" -> {
                if (productPurchased) {
                    setFragmentResult(
                        "FEATURE_SELECTION_LISTENER_KEY",
                        bundleOf("PRODUCT_PURCHASED_KEY" to "PRODUCT_PURCHASED_KEY")
                    )
                }
                findNavController().popBackStack()
            }
            "player_share" -> {
                if (productPurchased) {
                    setFragmentResult(
                        "player_share_action_listener_key",
                        bundleOf("PRODUCT_PURCHASED_KEY" to "PRODUCT_PURCHASED_KEY")
                    )
                }
                findNavController().popBackStack()
            }
            else -> findNavController().popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters are detached here because the fragment can outlive its view.
        binding.paymentItem.rvRates.adapter = null
        binding.viewPager2.adapter = null
        // The animator is cleared so a recreated view's onStart starts no pulse until showPayment
        // creates a new one.
        buttonStartValueAnimator = null
    }
}
