/*
 * Shows template categories in a vertical list and sends taps to the player, the paywall, the crop
 * screen or settings. The view model's state flow feeds the adapter while the view is at least
 * started. Favourite toggles and deletes go through shared preferences and the repository, which
 * then publishes a refetched list. A premium tap by a non-premium user saves the template id and
 * opens onboarding; when its result comes back with the skip key, the saved id opens the player.
 */
package com.cyberex.singpets.ui.list

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyberex.singpets.App
import com.cyberex.singpets.R
import com.cyberex.singpets.SharedPreferencesManager
import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.databinding.FragmentListBinding
import com.cyberex.singpets.extensions.navigateSafe
import com.cyberex.singpets.extensions.viewModel
import com.cyberex.singpets.utils.addSystemWindowInsetToMargin
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ListFragment : Fragment(R.layout.fragment_list) {

    val viewModel: ListFragmentVM by viewModel()

    private lateinit var binding: FragmentListBinding
    /**
     * Assigned in onViewCreated; the adapter callbacks read it, so they must not run before the
     * view exists.
     */
    lateinit var sharedPref: SharedPreferencesManager

    /**
     * Built once per fragment instance, so it outlives each view and is detached in onDestroyView.
     */
    private val templateCategoriesAdapter = TemplateCategoriesAdapter(
        { templateModel: TemplateModel ->
            // A premium template needs premium: the id is kept for the paywall's result listener
            // below, which opens the player with it.
            if (templateModel.isPremium && !sharedPref.isPremiumUserCheck()) {
                sharedPref.mPrefs.edit().putInt("PET_TEMPLATE_ID_PREF", templateModel.id).apply()
                findNavController().navigateSafe(
                    ListFragmentDirections.actionThisToOnboarding().setFromAction("list_template")
                )
                // Returns only from this callback, so the player is not opened and no click event
                // is logged.
                return@TemplateCategoriesAdapter
            }
            val action =
                ListFragmentDirections.actionThisToPlayerFragment()
                    .setTemplateId(templateModel.id)
            // A "My pets" template brings its own picture and points.
            sharedPref.getUsersModels().find { it.id == templateModel.id }?.let { userTemplate ->
                action.setIsUserTemplate(true)
                    .setPoints(userTemplate.points.toFloatArray())
                    .setTexturePath(userTemplate.uriString)
            }
            FirebaseAnalyst.logEvent(
                "SongClick", "Template", templateModel.iconName
            )
            findNavController().navigateSafe(action)
        },
        { templateModel: TemplateModel, isChecked: Boolean ->
            // The key is the one the repository reads: the uri string for "My pets", the asset
            // path for bundled templates.
            val favoriteKey = if (templateModel.categories.contains("My pets")) {
                templateModel.imageUri.toString()
            } else {
                // If the uri or its path is null, the toggle is dropped and nothing is saved.
                templateModel.imageUri?.path ?: return@TemplateCategoriesAdapter
            }
            // A mutable copy is edited and the whole set written back; adding a key already
            // present or removing a missing one changes nothing.
            val favoriteModelsSet = sharedPref.getFavoriteModelsSet().toMutableSet()
            if (isChecked) favoriteModelsSet.add(favoriteKey) else favoriteModelsSet.remove(favoriteKey)
            sharedPref.setFavoriteModelsSet(favoriteModelsSet)
            // Refetching makes the list show the new favourite state through the flow collected in
            // onViewCreated.
            viewModel.dataRepository.fetchTemplateCategoriesList()
        },
        { templateModel: TemplateModel ->
            // Removes the "My pets" entry and publishes the refetched list.
            viewModel.dataRepository.deleteUserTemplate(templateModel.id)
        }
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives as long as the fragment, so detaching it lets the destroyed
        // RecyclerView be released.
        binding.rvItems.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sharedPref = App.component.sharedPreferencesManager

        binding = FragmentListBinding.bind(view)

        binding.rvItems.addSystemWindowInsetToMargin(bottom = true)
        binding.btnAddMyPicture.addSystemWindowInsetToMargin(bottom = true)

        val templateCategoriesListSF = viewModel.templatesCategoriesListSF
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return;
            // collectLatest cancels an unfinished submit when a newer list arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                templateCategoriesListSF
                    .collectLatest {
                        // Clearing with null before submitting makes the adapter build every row
                        // again rather than diffing against the old list, so rows refresh even
                        // when their items compare equal.
                        templateCategoriesAdapter.submitList(null)
                        templateCategoriesAdapter.submitList(it)
                    }
            }
        }

        binding.rvItems.apply {
            layoutManager = LinearLayoutManager(context, (LinearLayoutManager.VERTICAL), false)
            adapter = templateCategoriesAdapter
        }

        // The width comes from the system display metrics, not from this fragment's window.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        templateCategoriesAdapter.windowWidth = screenWidth

        // The result arrives through the state flow collected above, not as a return value.
        viewModel.dataRepository.fetchTemplateCategoriesList()

        binding.btnAddMyPicture.setOnClickListener {
            FirebaseAnalyst.logEvent("action_template_add_my")
            findNavController().navigateSafe(ListFragmentDirections.actionThisToImageCropFragment())
        }
        binding.ibSettings.setOnClickListener {
            FirebaseAnalyst.logEvent("action_template_settings")
            findNavController().navigateSafe(ListFragmentDirections.actionThisToSettings())
        }

        // Only a bundle that holds the skip key opens the player; any other result leaves the list
        // showing.
        setFragmentResultListener(
            "list_template_listener_key"
        ) { _, bundle ->
            if (bundle.getString("ALLOW_SKIP_KEY") != null) {

                val action = ListFragmentDirections.actionThisToPlayerFragment()
                    .setTemplateId(sharedPref.mPrefs.getInt("PET_TEMPLATE_ID_PREF", 0))
                findNavController().navigateSafe(action)
            }
        }
    }
}
