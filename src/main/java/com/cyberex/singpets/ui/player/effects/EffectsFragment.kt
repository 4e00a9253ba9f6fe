/*
 * Shows a bottom sheet that lists effects and lets the user pick one. The view model is built with
 * the data repository taken from the app-wide component. Its effect list flow is collected into
 * the adapter while the view is started. A tap either starts a download or applies the effect,
 * then reports a fragment result and closes the sheet.
 */
package com.cyberex.singpets.ui.player.effects

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cyberex.singpets.App
import com.cyberex.singpets.R
import com.cyberex.singpets.databinding.FragmentEffectsBinding
import com.cyberex.singpets.di.DaggerAppComponent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class EffectsFragment : BottomSheetDialogFragment() {

    /**
     * The factory runs only when the fragment's ViewModel store has no instance yet, so the
     * repository is fetched once and the view model survives configuration changes.
     */
    val viewModel: EffectsFragmentVM by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return EffectsFragmentVM(
                    (App.component as DaggerAppComponent.AppComponentImpl).provideDataRepositoryProvider.get()
                ) as T
            }
        }
    }

    lateinit var binding: FragmentEffectsBinding

    /**
     * The adapter is created with the fragment, not the view, so it outlives each view;
     * onDestroyView detaches it for that reason.
     */
    val effectsAdapter = EffectsAdapter(::onEffectItemClicked)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_effects, container, false)
        binding = FragmentEffectsBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching lets the destroyed RecyclerView be released while the fragment keeps the
        // adapter for the next view.
        binding.rvEffects.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvEffects.adapter = effectsAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view goes below STARTED and restarts on return;
            // collectLatest drops an older list if a newer one arrives first.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effectsUiList.collectLatest { effectsAdapter.submitList(it) }
            }
        }

        viewModel.fetchEffects()
    }

    private fun onEffectItemClicked(effect: EffectUiModel) {
        with(viewModel) {
            // Remote effects that are neither bundled nor cached have to be downloaded first
            if (effect.path.isNotEmpty() && !effect.isAssetsFileExist && effect.cachedUri == null)
                // In this branch the sheet stays open and no result is sent.
                dataRepository.downloadEffect(effect.path)
            else {
                dataRepository.setEffect(effect.name)
                // The effect is set before the result is sent, so a listener reacting to this key
                // sees it already applied.
                setFragmentResult(
                    "PLAYER_RESULT_LISTENER_KEY",
                    bundleOf("SET_EFFECT_EVENT_BUNDLE_KEY" to "SET_EFFECT_EVENT_BUNDLE_KEY")
                )
                this@EffectsFragment.dismiss()
            }
        }
    }
}
