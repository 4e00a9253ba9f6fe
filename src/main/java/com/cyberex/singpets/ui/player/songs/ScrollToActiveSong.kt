/*
 * When the view model marks a scroll as pending, this scrolls the song list to the first active
 * song and clears the pending flag.
 */
package com.cyberex.singpets.ui.player.songs

class ScrollToActiveSong (private val fragment: SongsFragment):Runnable{
    override fun run() {
        if (fragment.viewModel.isScrollInProgress){
            val songs = fragment.songsAdapter.currentList
            // Scroll to the first active song, if any
            for (song in songs) {
                if (song.isActive){
                    val index = songs.indexOf(song)
                    fragment.binding.rvSongs.scrollToPosition(index)
                    break
                }
            }
            // The flag is cleared even when no song is active, so later runs do nothing until it
            // is set again.
            fragment.viewModel.isScrollInProgress = false
        }
    }
}
