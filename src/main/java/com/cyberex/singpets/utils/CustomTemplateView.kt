/*
 * Provides a card view that inflates its own layout and shows a Glide-loaded image, a favorite
 * checkbox and a close button. Callers push state in through the setters and register callbacks.
 * Both buttons route through the single onClick, which forwards the checkbox state or a close
 * signal to the stored lambdas, and these do nothing until set.
 */
package com.cyberex.singpets.utils

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.cyberex.singpets.databinding.CustomTemplateViewBinding
import com.bumptech.glide.Glide

class CustomTemplateView(context: Context) : ConstraintLayout(context, null, 0), View.OnClickListener {
    private var onFavoriteClick: (isChecked: Boolean) -> Unit = {}
    private var onCloseClick: () -> Unit = {}

    /**
     * Inflating with this as parent attaches the layout's views directly to this ConstraintLayout.
     */
    private val binding = CustomTemplateViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.cbFavorite.setOnClickListener(this)
        binding.ibClose.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            binding.cbFavorite.id -> {
                // The value read is the checkbox state after the click has toggled it, or false if
                // the clicked view is not a CheckBox.
                onFavoriteClick((v as? CheckBox)?.isChecked ?: false)
            }
            binding.ibClose.id -> {
                onCloseClick()
            }
        }
    }

    fun setDeletable(isDeletable: Boolean) {
        binding.ibClose.isVisible = isDeletable
    }

    fun setImage(uri: Uri) {
        with(binding) {
            Glide.with(root)
                .load(uri)
                .into(ivBgImage)
        }
    }

    fun setChecked(isChecked: Boolean) {
        binding.cbFavorite.isChecked = isChecked
    }

    fun setupOnCloseClick(action: () -> Unit) {
        onCloseClick = action
    }

    fun setupOnFavoriteClick(action: (isChecked: Boolean) -> Unit) {
        onFavoriteClick = action
    }
}
