package com.lorriza.android.adapters

import androidx.recyclerview.widget.DiffUtil
import com.lorriza.android.data.customModels.gamification.UiAvatarPart

/**
 * Avatar parts match by avatarId; equals (data class) decides whether the content changed.
 */
class AvatarPartDiffUtil : DiffUtil.ItemCallback<UiAvatarPart>() {
    override fun areItemsTheSame(oldItem: UiAvatarPart, newItem: UiAvatarPart): Boolean {
        return oldItem.avatarId == newItem.avatarId
    }

    override fun areContentsTheSame(oldItem: UiAvatarPart, newItem: UiAvatarPart): Boolean {
        return oldItem == newItem
    }
}
