/*
 * Shows CountryResponse items as rows in a RecyclerView, each row displaying the country name, and
 * filters them by name. setData stores the full list in countriesItemsList and submits it for
 * display. The Filter always searches that stored full list rather than the list on screen, and
 * submits the matches, so an empty query brings back every country. A row click passes the bound
 * item and its adapter position to the onClick lambda given to the constructor. setData has to run
 * before any filtering, because countriesItemsList is lateinit.
 */
package com.lorriza.android.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorriza.android.data.remote.model.retrofitModels.responseModels.countryResponse.CountryResponse
import com.lorriza.android.databinding.CountryRowBinding

private const val TAG = "Country Adapter"

class CountryAdapterKt(private val onClick: (CountryResponse, Int) -> Unit)
    : ListAdapter<CountryResponse, CountryAdapterKt.CountryViewHolder>(CountryDiffUtil()), Filterable {

    /**
     * Unfiltered source list that every filter pass searches; it is assigned only in setData.
     */
    private lateinit var countriesItemsList: List<CountryResponse>

    /**
     * Rows count as the same item when their ids match and as unchanged when the objects are
     * equal, so submitList rebinds only rows whose data differs.
     */
    class CountryDiffUtil : DiffUtil.ItemCallback<CountryResponse>() {
        override fun areItemsTheSame(oldItem: CountryResponse, newItem: CountryResponse): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: CountryResponse,
            newItem: CountryResponse
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class CountryViewHolder(private val countryRowBinding: CountryRowBinding,
                                  val onClick: (CountryResponse, Int) -> Unit)
                                : RecyclerView.ViewHolder(countryRowBinding.root) {

        init {
            // Passes the bound item and its absoluteAdapterPosition to onClick
            countryRowBinding.root.setOnClickListener {
                currentCountryItem?.let { onClick(it, absoluteAdapterPosition) }
            }
        }

        /**
         * Holds the item from the last bind for the click listener; it stays null until the first
         * bind, so an earlier click does nothing.
         */
        private var currentCountryItem: CountryResponse? = null

        fun bind(countryItem: CountryResponse?) {
            currentCountryItem = countryItem
            // Data
            countryRowBinding.country.text = currentCountryItem?.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder {
        return CountryViewHolder(CountryRowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false), onClick)
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Replaces the source list and shows it unfiltered; a query already applied is not run again.
     */
    fun setData(countriesList: List<CountryResponse>){
        countriesItemsList = countriesList
        submitList(countriesItemsList)
    }

    override fun getFilter(): Filter {
        return object : Filter() {

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filteredList = ArrayList<CountryResponse>()
                // A null constraint becomes the text "null" through toString, so it is treated as
                // a real query, not an empty one.
                val query = constraint.toString().lowercase().trim()

                if(query.isEmpty()) {
                    filteredList.addAll(countriesItemsList)
                } else {
                    // Case-insensitive substring match on the trimmed name: for example, the query
                    // "land" keeps "Finland" and "Ireland" but drops "France".
                    for(country in countriesItemsList) {
                        if(country.name!!.lowercase().trim().contains(query)) {
                            filteredList.add(country)
                        }
                    }
                }

                val filterResults = FilterResults()
                filterResults.values = filteredList

                return filterResults
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Runs on the main thread after performFiltering; submitting the matches lets
                // DiffUtil animate rows in and out.
                submitList(results?.values as MutableList<CountryResponse>)
            }
        }
    }
}
