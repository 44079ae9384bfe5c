/*
 * Shows lesson Items as rows of titles, reusing the class row layout, reports taps to onClick and
 * filters by title text. setData keeps the unfiltered list in classItemsList and submits it. Every
 * filter pass scans that stored list and submits the matches, so each query starts from all items
 * rather than from the last result. ClassDiffUtil keys rows on id, so changing the filter shows up
 * as rows being added and removed.
 */
package com.lorriza.android.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.lessonsByIdResponse.Items
import com.lorriza.android.databinding.ClassItemRowBinding
import java.util.Locale

class ClassesAssignmentsAdapter(
    private val onClick: (classItem: Items, position: Int) -> Unit
) : ListAdapter<Items, ClassesAssignmentsAdapter.ClassItemViewHolder>(ClassDiffUtil()), Filterable {

    /**
     * Must be set through setData before the filter runs, because reading a lateinit property
     * before it is set throws.
     */
    private lateinit var classItemsList: List<Items>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassItemViewHolder {
        return ClassItemViewHolder(
            ClassItemRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onClick
        )

    }

    override fun onBindViewHolder(holder: ClassItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun setData(classItemsList: List<Items>) {
        this.classItemsList = classItemsList
        submitList(classItemsList)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filteredList: ArrayList<Items> = ArrayList<Items>()
                val filterPattern =
                    charSequence.toString().lowercase(Locale.ROOT).trim()
                if (filterPattern.isEmpty()) {
                    filteredList.addAll(classItemsList)
                } else {
                    // Titles are lowercased with Locale.ROOT and trimmed like the query, so "Quiz"
                    // matches the title " Weekly QUIZ ". A non-empty query requires every title to
                    // be non-null, because !! throws otherwise.
                    for (students in classItemsList) {
                        if (students.title!!.lowercase(Locale.ROOT)
                                .trim().contains(filterPattern)
                        ) {
                            filteredList.add(students)
                        }
                    }
                }
                val results = FilterResults()
                results.values = filteredList
                return results
            }

            override fun publishResults(charSequence: CharSequence?, results: FilterResults?) {
                // This runs on the main thread. ListAdapter compares the list of matches with the
                // current one and updates only the rows that changed.
                submitList(results?.values as MutableList<Items>?)
            }
        }
    }

    class ClassDiffUtil : DiffUtil.ItemCallback<Items>() {
        /**
         * The same id means the same row, so a changed title redraws that row in place.
         */
        override fun areItemsTheSame(oldItem: Items, newItem: Items): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Items, newItem: Items): Boolean {
            return oldItem == newItem
        }
    }

    inner class ClassItemViewHolder(
        private val classItemRowBinding: ClassItemRowBinding,
        val onClick: (classItem: Items, position: Int) -> Unit
    ) : RecyclerView.ViewHolder(classItemRowBinding.root) {

        private var currentClassItem: Items? = null

        init {
            // The listener is set once per holder and reads the item at tap time. A holder rebound
            // to another item reports that item, and a null item makes taps do nothing.
            classItemRowBinding.root.setOnClickListener {
                currentClassItem?.let { onClick(it, absoluteAdapterPosition) }
            }
        }

        fun bind(classItem: Items?) {
            currentClassItem = classItem
            // The title is assigned as it is, so a null title clears the text, while a null item
            // leaves the old text in place.
            classItem?.let { classItemRowBinding.classText.text = it.title }
        }
    }
}
