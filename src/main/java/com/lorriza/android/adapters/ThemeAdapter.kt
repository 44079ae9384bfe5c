/*
 * Shows UiTheme items as rows, each with an image loaded by Glide and a title that gives its lock
 * state. A cost of 0 means unlocked; any other cost greys the icon and shows the price.
 * updateToUnlockTheme sets the item's cost to 0 in place and notifies that row, passing the item
 * as the payload. The payload-aware onBindViewHolder then rebinds just that row, and falls back to
 * a full bind when there is no payload. A click passes the bound theme and its position to
 * onClick.
 */
package com.lorriza.android.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorriza.android.data.customModels.gamification.UiTheme
import com.lorriza.android.databinding.ThemeRowBinding

class ThemeAdapter(
    private val onClick: (UiTheme, Int) -> Unit
) : ListAdapter<UiTheme, ThemeAdapter.ThemeViewHolder>(ThemeDiffUtil()) {

    class ThemeDiffUtil : DiffUtil.ItemCallback<UiTheme>() {
        override fun areItemsTheSame(oldItem: UiTheme, newItem: UiTheme): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: UiTheme,
            newItem: UiTheme
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class ThemeViewHolder(private val themeRowBinding: ThemeRowBinding,
                                val onClick: (UiTheme, Int) -> Unit
                                )
                                : RecyclerView.ViewHolder(themeRowBinding.root) {


        init {
            // Passes the bound item and its absoluteAdapterPosition to onClick
            themeRowBinding.root.setOnClickListener {
                currentUiTheme?.let { onClick(it, absoluteAdapterPosition) }
            }
        }

        private var currentUiTheme: UiTheme? = null

        /**
         * A null theme is skipped, so the holder keeps its previous image, title and
         * currentUiTheme.
         */
        fun bind(theme: UiTheme?) {
            if(theme != null) {
                currentUiTheme = theme

                Glide.with(themeRowBinding.themeIcon.context)
                    .load(theme.image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(themeRowBinding.themeIcon)

                if(theme.cost == 0) {
                    themeRowBinding.themeTitle.text = "Unlocked"
                    themeRowBinding.themeIcon.clearColorFilter()
                } else {
                    themeRowBinding.themeTitle.text = "Unlock at ${theme.cost} elecs"
                    // A light grey overlay at alpha 150 of 255 marks a locked theme; the unlocked
                    // branch clears it because holders are reused between rows.
                    themeRowBinding.themeIcon.setColorFilter(Color.argb(150, 200, 200, 200))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        return ThemeViewHolder(
            ThemeRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false), onClick
        )
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int, payloads: MutableList<Any>) {
        if(payloads.isEmpty()) {
            // With no payloads, the super call leads to the two-argument onBindViewHolder, which
            // does a full bind.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            getItem(position).apply {
                payloads.forEach {
                    // updateToUnlockTheme passes the same object that getItem returns, so this
                    // equality holds and the row rebinds; any other payload is ignored.
                    if(it == this) {
                        holder.bind(this)
                    }
                }
            }
        }
    }

    fun setData(themesList: List<UiTheme>){
        submitList(themesList)
    }

    fun updateToUnlockTheme(position: Int?) {
        val uiTheme = getItem(position!!)
        // Changes the item inside the current list without submitting a new list, so
        // notifyItemChanged alone triggers the rebind; for example, a cost of 500 becomes 0 and
        // the row shows "Unlocked". The position must not be null.
        uiTheme.cost = 0
        notifyItemChanged(position, uiTheme)
    }

}
