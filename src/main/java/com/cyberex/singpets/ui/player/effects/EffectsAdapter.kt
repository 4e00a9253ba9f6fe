/*
 * Shows the effect list in a RecyclerView, diffs submitted lists with EffectDiffCallback and
 * builds each row's binding by hand. onCreateViewHolder finds the four child views and throws if
 * any is missing. onBindViewHolder turns each EffectUiModel into visibilities, an alpha, a name
 * and a preview image, and stores the model in the holder for taps.
 */
package com.cyberex.singpets.ui.player.effects

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.cyberex.singpets.R
import com.cyberex.singpets.databinding.EffectRecyclerItemBinding
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView

class EffectsAdapter(
    val onEffectClickedListener: (EffectUiModel) -> Unit
) :
    ListAdapter<EffectUiModel, RecyclerView.ViewHolder>(EffectDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.effect_recycler_item,
            parent,
            false
        )
        // bind the item views, reporting the first one the layout lacks
        var missingId = R.id.ibDownload
        // missingId moves forward before each lookup, so if pbLoading is absent the message names
        // pbLoading, even though ibDownload and ivPreview were found.
        val ibDownload = ViewBindings.findChildViewById<ImageButton>(view, R.id.ibDownload)
        if (ibDownload != null) {
            missingId = R.id.ivPreview
            val ivPreview = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.ivPreview)
            if (ivPreview != null) {
                missingId = R.id.pbLoading
                val pbLoading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pbLoading)
                if (pbLoading != null) {
                    missingId = R.id.tvEffectName
                    val tvEffectName = ViewBindings.findChildViewById<TextView>(view, R.id.tvEffectName)
                    if (tvEffectName != null) {
                        // The cast requires the inflated root to be a ConstraintLayout; any other
                        // root type throws ClassCastException.
                        val binding = EffectRecyclerItemBinding(
                            view as ConstraintLayout,
                            ibDownload,
                            ivPreview,
                            pbLoading,
                            tvEffectName
                        )
                        return EffectViewHolder(binding, onEffectClickedListener)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder returns only EffectViewHolder.
        val effectHolder = holder as EffectViewHolder
        val item = getItem(position)
        item?.let {
            effectHolder.root.isSelected = it.isActive
            effectHolder.item = it
            // An empty path marks the none entry. For example, a set path with no asset file and a
            // null cachedUri shows the download button and a preview alpha of 0.4; a cachedUri or
            // an existing asset hides the button.
            val isNeededToDownload =
                it.path.isNotEmpty() && it.isAssetsFileExist.not() && it.cachedUri == null
            effectHolder.ibDownload.visibility =
                if (isNeededToDownload) View.VISIBLE else View.GONE
            // The spinner depends only on isDownloading, so during a download it can show together
            // with the download button.
            effectHolder.pbLoading.visibility =
                if (it.path.isNotEmpty() && it.isDownloading) View.VISIBLE else View.GONE
            effectHolder.ivPreview.alpha = if (isNeededToDownload) 0.4f else 1f
            effectHolder.tvEffectName.text = it.name
            if (it.path.isNotEmpty()) {
                // Previews always load from the bundled asset folder by file name, whatever
                // cachedUri holds.
                val uri = Uri.parse(
                    "file:///android_asset/assets/videoeffects/${it.preview}"
                )
                Glide.with(effectHolder.ivPreview)
                    .load(uri).into(effectHolder.ivPreview)
            } else {
                // Clearing first cancels any Glide load left over from the recycled holder's
                // earlier item, so that load cannot overwrite the placeholder icon.
                Glide.with(effectHolder.ivPreview).clear(effectHolder.ivPreview)
                effectHolder.ivPreview.setImageResource(R.drawable.ic_no)
            }
        }
    }


}
