/*
 * Shows class items as rows of titles, passes taps to onClick and filters the rows by title text.
 * setData keeps the full list in classItemsList and submits it for display. Each filter pass
 * searches that full list and submits the matches, so a new query never narrows a list that is
 * already filtered. ClassDiffUtil keys rows on id when the shown list changes.
 */
package com.lorriza.android.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.classesResponse.ClassItem
import com.lorriza.android.databinding.ClassItemRowBinding
import java.util.Locale

class ClassesAdapterKt(
    private val onClick: (classItem: ClassItem, position: Int) -> Unit
) : ListAdapter<ClassItem, ClassesAdapterKt.ClassItemViewHolder>(ClassDiffUtil()), Filterable {

    /**
     * Unfiltered source for the filter. It stays unset until setData runs, so filtering before
     * then throws.
     */
    private lateinit var classItemsList: List<ClassItem>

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

    fun setData(classItemsList: List<ClassItem>) {
        this.classItemsList = classItemsList
        submitList(classItemsList)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android's Filter runs this off the main thread and passes the result to
             * publishResults on the main thread. Matching is a case-insensitive substring test on
             * the trimmed title: the query " MATH " becomes "math" and keeps a title such as
             * "Applied Math". A blank query restores every item.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val filteredList: ArrayList<ClassItem> = ArrayList<ClassItem>()
                val filterPattern =
                    charSequence.toString().lowercase(Locale.ROOT).trim()
                if (filterPattern.isEmpty()) {
                    filteredList.addAll(classItemsList)
                } else {
                    for (students in classItemsList) {
                        if (students.title.lowercase(Locale.ROOT)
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
                // submitList diffs the matches against the shown list using ClassDiffUtil, so only
                // rows that entered or left the match are added or removed.
                submitList(results?.values as MutableList<ClassItem>?)
            }
        }
    }

    class ClassDiffUtil : DiffUtil.ItemCallback<ClassItem>() {
        override fun areItemsTheSame(oldItem: ClassItem, newItem: ClassItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ClassItem, newItem: ClassItem): Boolean {
            return oldItem == newItem
        }
    }

    inner class ClassItemViewHolder(
        private val classItemRowBinding: ClassItemRowBinding,
        val onClick: (classItem: ClassItem, position: Int) -> Unit
    ) : RecyclerView.ViewHolder(classItemRowBinding.root) {

        private var currentClassItem: ClassItem? = null

        init {
            // The listener is set once and reads currentClassItem at tap time, so a recycled
            // holder reports its current item, and a null item ignores taps.
            classItemRowBinding.root.setOnClickListener {
                currentClassItem?.let { onClick(it, absoluteAdapterPosition) }
            }
        }

        fun bind(classItem: ClassItem?) {
            currentClassItem = classItem
            // For a null item the text from an earlier bind stays on screen.
            classItem?.let { classItemRowBinding.classText.text = it.title }
        }
    }
}
