/*
 * Keeps the views of one song row and turns taps on them into callbacks and analytics events. The
 * listeners are set once in init and read item when the tap happens, so they follow whatever model
 * the adapter last bound. Taps on the row and on the play button do nothing while the song is
 * downloading, but they still log PlaySong.
 */
package com.cyberex.singpets.ui.player.songs

import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cyberex.singpets.analytics.FirebaseAnalyst
import com.cyberex.singpets.databinding.SongsRecyclerItemBinding

class SongViewHolder(
    binding: SongsRecyclerItemBinding,
    val onPlayClickedListener: (songUiModel: SongUiModel) -> Unit,
    val onItemClickedListener: (songUiModel: SongUiModel) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    val root: ConstraintLayout = binding.root
    val tvSongTitle: TextView = binding.tvSongTitle
    val cbFavorite: CheckBox = binding.cbFavorite
    val ibPlayRecycler: ImageButton = binding.ibPlayRecycler
    val pbLoading: ProgressBar = binding.pbLoading

    /**
     * Null until the adapter's first bind, so every listener reads it null-safely.
     */
    var item: SongUiModel? = null

    init {
        root.setOnClickListener {
            item?.let { song ->
                if (song.isDownloading.not()) {
                    onItemClickedListener.invoke(song)
                }
                FirebaseAnalyst.logEvent(
                    nameEvent = "PlaySong",
                    key = "Song",
                    value = song.songName
                )
            }
        }

        ibPlayRecycler.setOnClickListener {
            item?.let { song ->
                if (song.isDownloading.not()) {
                    onPlayClickedListener.invoke(song)
                }
            }
            // This call sits outside the let, so a tap before any bind still logs PlaySong, with
            // an empty name.
            FirebaseAnalyst.logEvent(
                nameEvent = "PlaySong",
                key = "Song",
                value = item?.songName ?: ""
            )

        }
        // Only logs the tap. The checkbox toggles itself, and the next bind resets it from
        // item.isChecked.
        cbFavorite.setOnClickListener {
            FirebaseAnalyst.logEvent(
                nameEvent = "FavoriteSong",
                key = "Song",
                value = item?.songName ?: ""
            )
        }
    }
}
