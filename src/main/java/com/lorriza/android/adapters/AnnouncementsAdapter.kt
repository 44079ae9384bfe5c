/*
 * Shows paged announcements as rows, filling each row's title, message, level and class from a
 * UiAnnouncement and sending taps on the row's action view to the onClick callback. The paging
 * library supplies items through getItem, and onCreateViewHolder gives every holder that same
 * callback. AnnouncementDiffUtil lets a page update redraw only the rows whose announcement
 * changed.
 */
package com.lorriza.android.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lorriza.android.data.customModels.announcements.UiAnnouncement
import com.lorriza.android.databinding.AnnouncementRowBinding

class AnnouncementsAdapter(
    private val onClick: (uiAnnouncement: UiAnnouncement, position: Int) -> Unit
) : PagingDataAdapter<UiAnnouncement, AnnouncementsAdapter.AnnouncementViewHolder>(
    AnnouncementDiffUtil()
) {
    override fun onBindViewHolder(holder: AnnouncementViewHolder, position: Int) {
        // getItem can return null for a row whose data has not loaded yet, and bind shows such a
        // row as dashes.
        val uiAnnouncement = getItem(position)
        holder.bind(uiAnnouncement)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnnouncementViewHolder {
        return AnnouncementViewHolder(
            AnnouncementRowBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ), onClick
        )
    }

    inner class AnnouncementViewHolder(
        private val announcementRowBinding: AnnouncementRowBinding,
        private val onClick: (UiAnnouncement, position: Int) -> Unit
    ) : RecyclerView.ViewHolder(announcementRowBinding.root) {

        fun bind(announcement: UiAnnouncement?) {
            announcementRowBinding.announcementTitle.text = announcement?.announcementTitle ?: "-"
            announcementRowBinding.announcementMessage.text =
                announcement?.announcementMessage ?: "-"
            announcementRowBinding.announcementLevel.text = announcement?.levelTitle ?: "-"
            announcementRowBinding.announcementClass.text = announcement?.classTitle ?: "-"
            // The listener is replaced on every bind, so it acts on the announcement bound last.
            // For a null item a tap does nothing, and the position is read at tap time, not at
            // bind time.
            announcementRowBinding.announcementAction.setOnClickListener {
                announcement?.let { onClick(it, absoluteAdapterPosition) }
            }

        }
    }

    class AnnouncementDiffUtil : DiffUtil.ItemCallback<UiAnnouncement>() {
        /**
         * Two rows are the same announcement when their ids match, so an edited announcement
         * updates in place instead of being removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: UiAnnouncement, newItem: UiAnnouncement): Boolean {
            return oldItem.announcementId == newItem.announcementId
        }

        override fun areContentsTheSame(oldItem: UiAnnouncement, newItem: UiAnnouncement): Boolean {
            return oldItem == newItem
        }
    }
}
