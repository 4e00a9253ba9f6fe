/*
 * Lists reviewer names and texts in a RecyclerView. ListAdapter diffs each submitted list with
 * RateDiffCallback, onCreateViewHolder inflates a RateViewHolder, and onBindViewHolder copies the
 * item's name and text into its views.
 */
package com.cyberex.singpets.ui.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cyberex.singpets.R
import com.cyberex.singpets.databinding.RatesRecyclerItemBinding

class RatesAdapter(context: Context) :
    ListAdapter<RateUiModel, RecyclerView.ViewHolder>(RateDiffCallback()) {

    /**
     * Three fixed reviews whose texts come from string resources when the adapter is built; the
     * rows shown are whatever list is passed to submitList.
     */
    val fakeRates = listOf(
        RateUiModel("Anna", context.getString(R.string.rate_text_surprised)),
        RateUiModel("Greg", context.getString(R.string.rate_text_great)),
        RateUiModel("Mary", context.getString(R.string.rate_text_create))
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RateViewHolder).apply {
            val item = getItem(position)
            tvName.text = item.name
            tvRateText.text = item.text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return RateViewHolder(RatesRecyclerItemBinding.inflate(layoutInflater, parent, false))
    }
}
