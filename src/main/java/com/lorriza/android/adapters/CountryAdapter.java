/*
 * Shows a searchable list of countries in a dialog and reports the one tapped. The constructor
 * snapshots the initial list into filteredCountriesFull; getFilter matches against that snapshot
 * and writes the results back into countries, which onBindViewHolder reads. A tap saves the
 * country name in the activity's private preferences, passes the choice to the supplied view model
 * and dismisses the dialog.
 */
package com.lorriza.android.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.lorriza.android.data.remote.model.retrofitModels.responseModels.countryResponse.CountryResponse;
import com.lorriza.android.databinding.CountryRowBinding;
import com.lorriza.android.ui.privacy.StaticContentViewModel;
import com.lorriza.android.ui.signUpSteps.SignUpViewModel;

import java.util.ArrayList;
import java.util.List;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.MyViewHolder> implements Filterable {

    /**
     * The displayed list. The filter clears and refills this same object, so the list passed to
     * the constructor or to setCountries is changed in place.
     */
    private List<CountryResponse> countries;
    /**
     * A copy taken once in the constructor and the only source the filter searches; a list given
     * later to setCountries is shown but not searched.
     */
    private final List<CountryResponse> filteredCountriesFull;
    private final SharedPreferences sharedPreferences;
    private final MutableLiveData<CountryResponse> mutableLiveData = new MutableLiveData<>();
    private final Dialog countryDialog;
    private final AndroidViewModel viewModel;

    public void setCountries(List<CountryResponse> countries) {
        this.countries = countries;
        notifyDataSetChanged();
    }

    public CountryAdapter(Activity context, List<CountryResponse> countries, Dialog countryDialog, AndroidViewModel viewModel) {
        this.countries = countries;
        this.filteredCountriesFull = new ArrayList<>(countries);
        // getPreferences scopes the file to this activity, so the saved "Country" value is
        // readable only through that activity's preferences.
        sharedPreferences = context.getPreferences(Context.MODE_PRIVATE);
        this.countryDialog = countryDialog;
        this.viewModel = viewModel;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CountryRowBinding binding = CountryRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CountryResponse countryResponse = countries.get(position);
        holder.rowBinding.country.setText(countryResponse.getName());

        holder.rowBinding.getRoot().setOnClickListener(v -> {
            sharedPreferences.edit().putString("Country", countryResponse.getName()).apply();

            mutableLiveData.setValue(countryResponse);
            // Any view model other than SignUpViewModel is cast to StaticContentViewModel, so
            // callers must pass one of these two types or the click throws ClassCastException.
            if (viewModel instanceof SignUpViewModel) {
                ((SignUpViewModel) viewModel).setSelectedCountry(mutableLiveData);
            } else {
                ((StaticContentViewModel) viewModel).setSelectedCountry(countryResponse);
            }

            countryDialog.dismiss();
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<CountryResponse> filteredList = new ArrayList<>();

                // Matching is a case-insensitive substring test, so "an" keeps both "Japan" and
                // "Canada"; a blank or spaces-only query restores the whole snapshot.
                String filterPattern = constraint.toString().toLowerCase().trim();

                if (filterPattern.isEmpty()) {
                    filteredList.addAll(filteredCountriesFull);
                } else {
                    for (CountryResponse name : filteredCountriesFull) {
                        if (name.getName().toLowerCase().contains(filterPattern)) {
                            filteredList.add(name);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = filteredList;
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter calls publishResults on the main thread, so swapping the contents and
                // notifying here keeps the list and the visible rows in step.
                countries.clear();
                countries.addAll((List) results.values);
                notifyDataSetChanged();
            }
        };
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final CountryRowBinding rowBinding;

        public MyViewHolder(CountryRowBinding countryRowBinding) {
            super(countryRowBinding.getRoot());
            rowBinding = countryRowBinding;
        }
    }
}
