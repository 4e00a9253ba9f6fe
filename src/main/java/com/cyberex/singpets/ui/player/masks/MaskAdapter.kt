/*
 * Shows masks in a RecyclerView list, driven by MaskDiffCallback. When an update changes only the
 * selection, the bind step refreshes the selected state without reloading the icon. Every other
 * bind redraws the whole row. MaskViewHolder, built here with the click lambda, carries the bound
 * item and views.
 */
package com.cyberex.singpets.ui.player.masks

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.cyberex.singpets.R
import com.cyberex.singpets.databinding.MaskAdapterItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class MaskAdapter(
    val onMaskClickedListener: (MaskUiModel) -> Unit,
) : ListAdapter<MaskUiModel, MaskViewHolder>(MaskDiffCallback()) {


    /**
     * A bind without payloads goes through the payload overload with an empty list, which makes it
     * a whole bind.
     */
    override fun onBindViewHolder(holder: MaskViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(
        holder: MaskViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // The holder keeps the current item so its click handling knows which mask the row shows.
        val item = getItem(position)
        holder.item = item
        // An empty payload list means a fresh or full rebind. A non-empty list can still force a
        // whole bind if any payload is not 1. For example, the payloads [1, "x"] set selection and
        // then reload the icon.
        var isWholeBindFlow = payloads.isEmpty()

        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                // Payload 1 means only the selection state changed
                if (payload == 1) {
                    holder.root.isSelected = item.isSelected
                } else {
                    isWholeBindFlow = true
                }
            }
        }
        if (isWholeBindFlow) {
            holder.root.isSelected = item.isSelected
            // The icon path is parsed as a Uri for Glide. DiskCacheStrategy.ALL caches both the
            // source and the decoded image, so re-binding recycled rows is cheap.
            Glide.with(holder.ivImage).load(Uri.parse(item.iconFileName))
                .diskCacheStrategy(
                    DiskCacheStrategy.ALL
                ).into(holder.ivImage)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaskViewHolder {
        val binding = MaskAdapterItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.mask_adapter_item,
                parent,
                false
            )
        )
        return MaskViewHolder(binding, onMaskClickedListener)
    }
}
