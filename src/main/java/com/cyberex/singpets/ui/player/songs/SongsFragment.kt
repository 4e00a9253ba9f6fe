/*
 * Shows a bottom sheet of songs, with category tabs that filter the list. Each view-model flow is
 * collected while the view is started: categories become tabs, and the filtered list feeds the
 * adapter. A restore event reapplies the saved category, and the song-set and dismiss events go
 * back to the parent. The selected tab writes the category back to the view model. Because
 * fetchSongs runs only after every collector is attached, no early emission is handled before its
 * collector exists.
 */
package com.cyberex.singpets.ui.player.songs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.cyberex.singpets.R
import com.cyberex.singpets.databinding.FragmentSongsBinding
import com.cyberex.singpets.extensions.collectWhileStarted
import com.cyberex.singpets.extensions.viewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout

class SongsFragment : BottomSheetDialogFragment() {

    val viewModel by viewModel<SongsFragmentVM>()

    /**
     * Created with the fragment, not the view, so it outlives each view and must be detached in
     * onDestroyView.
     */
    val songsAdapter = SongsAdapter(
        PlayClickedHandler(this),
        ItemClickedHandler(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the dialog is built, which is why it sits in onCreate rather than
        // onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentSongsBinding.inflate(inflater, container, false).also {
        // Assigns the lateinit binding that every later callback reads, so touching it before this
        // point throws.
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvSongs.adapter = songsAdapter
        // The listener is attached before any tab is added, so selecting the first added tab
        // already pushes its category to the view model.
        setupTabLayout(binding.tabLayout)

        // Each emission appends a tab per category not shown yet (the set keeps first-seen order);
        // a tab is selected on add only when the layout was empty, so only the first added tab
        // starts selected.
        viewModel.categories.collectWhileStarted(viewLifecycleOwner) { categories ->
            categories.drop(binding.tabLayout.tabCount).forEach { category ->
                binding.tabLayout.addTab(
                    binding.tabLayout.newTab().apply { text = category },
                    binding.tabLayout.tabCount == 0
                )
            }

            // add gap between tab items
            val tabStrip = binding.tabLayout.getChildAt(0)
            if (tabStrip is ViewGroup) {
                for (i in 0 until tabStrip.childCount) {
                    val tabView = tabStrip.getChildAt(i)
                    //set margin left/ right for each tab item
                    val layoutParams = tabView?.layoutParams as? LinearLayout.LayoutParams
                    layoutParams?.apply {
                        // Converts 6 dp to pixels: at density 2.0 this gives 12 px on each side.
                        marginEnd = (6 * resources.displayMetrics.density).toInt()
                    }
                    layoutParams?.apply { marginStart = (6 * resources.displayMetrics.density).toInt() }
                    tabView?.layoutParams = layoutParams
                    binding.tabLayout.requestLayout()
                }
            }
        }
        // If no category is marked selected, indexOfFirst returns -1 and that index goes to
        // getTabAt.
        viewModel.selectedCategoriesList.collectWhileStarted(viewLifecycleOwner) { list ->
            binding.tabLayout.selectTab(
                binding.tabLayout.getTabAt(
                    list.indexOfFirst { it.isSelected }
                ),
                true
            )
        }
        viewModel.filteredSongsUiListSF.collectWhileStarted(viewLifecycleOwner) {
            // Scrolling runs in the commit callback, so the top of the new list is shown, not the
            // old one; a restored category then scrolls on to the active song.
            songsAdapter.submitList(it) {
                binding.rvSongs.scrollToPosition(0)
                ScrollToActiveSong(this).run()
            }
        }
        viewModel.songSetEvent.collectWhileStarted(viewLifecycleOwner) {
            // Sends the same result key and bundle as onDismiss, so the parent handles a chosen
            // song and a closed sheet the same way.
            setFragmentResult(
                "PLAYER_RESULT_LISTENER_KEY",
                bundleOf("SET_SONG_EVENT_BUNDLE_KEY" to "SET_SONG_EVENT_BUNDLE_KEY")
            )
        }
        viewModel.dismissEvent.collectWhileStarted(viewLifecycleOwner) {
            dismiss()
        }
        viewModel.categoryScrollEvent.collectWhileStarted(viewLifecycleOwner) { scrolled ->
            // restore the saved category once the list scroll has completed
            if (scrolled) {
                // Does nothing when no category was saved, and sets the scroll flag before
                // changing the category.
                viewModel.sharedPref.mPrefs.getString("SELECTED_SONG_CATEGORY_PREF", null)?.let {
                    viewModel.isScrollInProgress = true
                    viewModel.selectedCategoryMSF.value = it
                }
            }
        }
        viewModel.fetchSongs()
    }

    private fun setupTabLayout(tabLayout: TabLayout) {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A tab without text yields a null category.
                viewModel.selectedCategoryMSF.value = tab?.text?.toString()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal reports a result, even when no song was chosen.
        setFragmentResult(
            "PLAYER_RESULT_LISTENER_KEY",
            bundleOf("SET_SONG_EVENT_BUNDLE_KEY" to "SET_SONG_EVENT_BUNDLE_KEY")
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching stops the adapter, which outlives this view, from keeping the destroyed
        // RecyclerView registered.
        binding.rvSongs.adapter = null
    }

    /**
     * Still refers to the old view after onDestroyView until onCreateView assigns a new one.
     */
    lateinit var binding: FragmentSongsBinding

}
