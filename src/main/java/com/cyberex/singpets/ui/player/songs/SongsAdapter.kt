/*
 * Shows SongUiModel rows and lets ListAdapter diff each new list with SongDiffCallback. Every
 * holder receives the same play and item callbacks. onBindViewHolder sets each row's views from
 * its model and stores the model in holder.item so the click listeners can use it.
 */
package com.cyberex.singpets.ui.player.songs

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cyberex.singpets.R
import com.cyberex.singpets.databinding.SongsRecyclerItemBinding

class SongsAdapter(
    val onPlayClickedListener: (songUiModel: SongUiModel) -> Unit,
    val onItemClickedListener: (songUiModel: SongUiModel) -> Unit
) : ListAdapter<SongUiModel, RecyclerView.ViewHolder>(SongDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.songs_recycler_item, parent, false)
        val binding = SongsRecyclerItemBinding.bind(view)
        return SongViewHolder(binding, onPlayClickedListener, onItemClickedListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SongViewHolder.
        holder as SongViewHolder
        val item = getItem(position)
        holder.root.isSelected = item.isActive
        holder.item = item
        holder.tvSongTitle.text = item.songName
        // && binds tighter than ||, so the song counts as ready when bundled assets exist or when
        // both cache URIs are set. For example, a cached mp3 with a null bin URI gives false: the
        // row shows the download icon and hides the favorite box.
        val downloadOrPlay =
            item.isAssetsFilesExist || item.cachedMp3Uri != null && item.cachedBinUri != null
        holder.cbFavorite.isVisible = downloadOrPlay
        holder.cbFavorite.isChecked = item.isChecked
        val drawable = if (downloadOrPlay) R.drawable.ic_play_recycler else R.drawable.ic_file_download
        holder.ibPlayRecycler.setImageResource(drawable)
        // The spinner follows isDownloading alone, separate from the icon choice above.
        holder.pbLoading.isVisible = item.isDownloading
    }
}
