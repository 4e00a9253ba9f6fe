/*
 * On tab selection, empties the song list and publishes the tab's text as the selected category.
 */
package com.cyberex.singpets.ui.player.songs

import com.google.android.material.tabs.TabLayout

class TabSelectedListener (private val fragment: SongsFragment):TabLayout.OnTabSelectedListener{
    override fun onTabSelected(tab: TabLayout.Tab?) {
        fragment.songsAdapter.submitList(null)
        // A null tab yields the string "null" here.
        fragment.viewModel.selectedCategoryMSF.value = tab?.text.toString()
    }

    /**
     * Unselecting and reselecting a tab do nothing, so the current list stays.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

}
