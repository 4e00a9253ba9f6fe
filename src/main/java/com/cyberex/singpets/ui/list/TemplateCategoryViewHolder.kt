/*
 * Holds a row's inflated root view and keeps no reference to the binding itself.
 */
package com.cyberex.singpets.ui.list

import androidx.recyclerview.widget.RecyclerView
import com.cyberex.singpets.databinding.TemplateCategoryRecyclerItemBinding

class TemplateCategoryViewHolder(binding: TemplateCategoryRecyclerItemBinding) :
    RecyclerView.ViewHolder(binding.rootView)
