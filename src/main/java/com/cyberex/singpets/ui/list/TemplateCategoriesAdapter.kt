/*
 * Builds one RecyclerView row per category, with a title and a grid of template tiles sized from
 * windowWidth. All the work happens in onCreateViewHolder: it reads the item for the position
 * passed as the view type and creates one tile view per template. It then sets each tile's image,
 * checked state and deletable state, and forwards clicks, favorite toggles and close taps to the
 * three constructor callbacks.
 */
package com.cyberex.singpets.ui.list

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import com.cyberex.singpets.R
import com.cyberex.singpets.databinding.TemplateCategoryRecyclerItemBinding
import com.cyberex.singpets.utils.CustomTemplateView
import kotlin.math.roundToInt

class TemplateCategoriesAdapter(
    private val itemClickedListener: (TemplateModel) -> Unit,
    private val itemCheckListener: (TemplateModel, Boolean) -> Unit,
    private val itemDeleteListener: (TemplateModel) -> Unit
) :
    ListAdapter<TemplateCategoryModel, TemplateCategoryViewHolder>(
        TemplateCategoryDiffCallback()
    ) {
    /**
     * Width in pixels that the tiles are sized against. Set it before submitting a list, because
     * rows read it only when they are built.
     */
    var windowWidth: Int = 0
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateCategoryViewHolder {
        val layout =
            LayoutInflater.from(parent.context).inflate(R.layout.template_category_recycler_item,
                parent,
                false)
        val binding = TemplateCategoryRecyclerItemBinding.bind(layout)
        // The view type is the item position, so every row is built here from its own item
        val item = getItem(viewType)
        val templates = item.templates
        with (binding.vendorDetailsPerks) with@{
            with (binding.vendorDetailsPerksContainer) container@{
                val displayMetrics = this@with.context.resources.displayMetrics
                val itemWith: Float = 108 * displayMetrics.density
                val windowPadding = 16
                val space = windowWidth - windowPadding - windowPadding
                // Number of columns that fit: with windowWidth 1080 and density 3, space is 1048
                // and a 108dp tile is 324px, so 3.23 rounds to 3.
                val count = (space / itemWith).roundToInt()
                // Integer tile width, minus 8px for each column: 1048/3 = 349, less 24, gives 325.
                val modWidth = space / count - count * 8
                // Tiles are 9:16 portrait, so a width of 325 gives 325*16/9 = 577 in integer math.
                val modHeight = modWidth * 16 / 9
                // Tiles are created in template order and each view takes its template's id, so
                // referencedIds follows the list order.
                this@with.referencedIds = IntArray(templates.size) { index ->
                    val model = templates[index]
                    CustomTemplateView(this@with.context).apply {
                        layoutParams = ConstraintLayout.LayoutParams(modWidth, modHeight)
                        id = model.id
                        this@container.addView(this)
                    }.id
                }
            }
        }
        binding.tvTitle.text = item.category
        // Each referenced id is matched back to its template, and find returns the first template
        // with that id.
        binding.vendorDetailsPerks.referencedIds.forEach { viewId ->
            val templateModel = item.templates.find { templateModel ->
                templateModel.id == viewId
            }
            val imageUri: Uri? = templateModel?.imageUri
            val isChecked: Boolean = templateModel?.isChecked == true
            // Only templates listed under the "My pets" category are marked deletable.
            val isDeletable: Boolean = templateModel?.categories?.any { category -> category == "My pets" } == true
            // A tile whose template has no image URI or no URI path stays as it was created, with
            // no image, state or listeners.
            if (templateModel != null && imageUri != null && imageUri.path != null) {
                (binding.rootView.findViewById<View>(viewId) as? CustomTemplateView)?.apply template@{
                    setImage(imageUri)
                    setChecked(isChecked)
                    setDeletable(isDeletable)
                    setOnClickListener {
                        itemClickedListener(templateModel)
                    }
                    setupOnFavoriteClick {
                        itemCheckListener(templateModel, it)
                    }
                    setupOnCloseClick {
                        itemDeleteListener(templateModel)
                    }
                }
            }
        }
        // The row shows this item only, so it is never recycled: a changed list or a row
        // scrolled back into view is built again here from the current item.
        return TemplateCategoryViewHolder(binding).apply { setIsRecyclable(false) }
    }

    /**
     * Left empty because each holder is filled once when it is created and never recycled.
     */
    override fun onBindViewHolder(holder: TemplateCategoryViewHolder, position: Int) {
    }
}
