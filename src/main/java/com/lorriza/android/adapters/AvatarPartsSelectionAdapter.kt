/*
 * Lists avatar parts as images and marks one selected row with a highlight background. setData
 * hands the list to ListAdapter for diffing, and taps go to onClick with the part and its
 * position. The caller decides whether to move the highlight by calling highlightAvatarSelection.
 * Because the holders are inner classes, the adapter and every holder share selectedRow, which the
 * holders read while binding.
 */
package com.lorriza.android.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorriza.android.R
import com.lorriza.android.data.customModels.gamification.UiAvatarPart
import com.lorriza.android.databinding.AvatarPartRowBinding

class AvatarPartsSelectionAdapter(
    private val onClick: (uiAvatarPart: UiAvatarPart, position: Int) -> Unit
) : ListAdapter<UiAvatarPart, AvatarPartsSelectionAdapter.AvatarPartViewHolder>(
    AvatarPartDiffUtil()
) {
    /**
     * Index of the highlighted row. Starting at 0 means the first part is highlighted before any
     * tap.
     */
    private var selectedRow = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarPartViewHolder {
        return AvatarPartViewHolder(
            AvatarPartRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onClick
        )
    }

    override fun onBindViewHolder(holder: AvatarPartViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    fun highlightAvatarSelection(position: Int) {
        // Both the old row and the new row are rebound, so the old one loses its background and
        // the new one gains it. For example, moving from 0 to 3 refreshes only rows 0 and 3, and
        // passing the current position again does nothing.
        if (selectedRow != position) {
            notifyItemChanged(selectedRow)
            selectedRow = position
            notifyItemChanged(position)
        }
    }

    fun setData(uiAvatarParts: List<UiAvatarPart>) {
        submitList(uiAvatarParts)
    }

    inner class AvatarPartViewHolder(
        private val avatarPartRowBinding: AvatarPartRowBinding,
        val onClick: (uiAvatarPart: UiAvatarPart, position: Int) -> Unit
    ) : RecyclerView.ViewHolder(avatarPartRowBinding.root) {

        private var currentUiAvatarPart: UiAvatarPart? = null

        /**
         * The listener is set once per holder and reads currentUiAvatarPart at tap time, so a
         * recycled holder reports whichever part it holds now.
         */
        init {
            avatarPartRowBinding.root.setOnClickListener {
                currentUiAvatarPart?.let { onClick(it, absoluteAdapterPosition) }
            }
        }

        fun bind(uiAvatarPart: UiAvatarPart?, position: Int) {
            // A null part leaves the row's previous image, highlight and click target unchanged.
            if (uiAvatarPart != null) {
                currentUiAvatarPart = uiAvatarPart
                Glide.with(avatarPartRowBinding.avatarPart.context)
                    .load(uiAvatarPart.smallImagePath)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(avatarPartRowBinding.avatarPart)

                // The highlight compares selectedRow with the position given at bind time. When
                // selectedRow is -1, every row is shown without a background.
                if (selectedRow == -1) avatarPartRowBinding.avatarPart.setBackgroundResource(0)
                else if (selectedRow == position) {
                    avatarPartRowBinding.avatarPart.setBackgroundResource(R.drawable.avatar_selection_highlight)
                } else {
                    avatarPartRowBinding.avatarPart.setBackgroundResource(0)
                }
            }
        }
    }
}
