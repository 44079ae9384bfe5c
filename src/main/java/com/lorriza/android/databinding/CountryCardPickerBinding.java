/*
 * Gives typed access to the country_card_picker layout, whose MaterialCardView root holds a
 * RecyclerView, a TextInputEditText, a ProgressBar and a MaterialTextView. inflate produces the
 * view tree, and bind resolves the four children by id and stores them in final fields. Binding
 * fails with a NullPointerException naming the first absent id, checked in the order countries,
 * edit_country, loading, textView_select.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class CountryCardPickerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView countries;

  @NonNull
  public final TextInputEditText editCountry;

  /**
   * Typed as a platform ProgressBar, whereas DialogCountryFragmentBinding declares its loading
   * field as a CircularProgressIndicator, so the two fields are not interchangeable.
   */
  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final MaterialTextView textViewSelect;

  private CountryCardPickerBinding(@NonNull MaterialCardView rootView, @NonNull RecyclerView countries,
      @NonNull TextInputEditText editCountry, @NonNull ProgressBar loading,
      @NonNull MaterialTextView textViewSelect) {
    this.rootView = rootView;
    this.countries = countries;
    this.editCountry = editCountry;
    this.loading = loading;
    this.textViewSelect = textViewSelect;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryCardPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryCardPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and attaching later through addView means the same bind
    // path runs whether or not the root ends up in parent.
    View root = inflater.inflate(R.layout.country_card_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryCardPickerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.countries;
      RecyclerView countries = ViewBindings.findChildViewById(rootView, id);
      if (countries == null) {
        break missingId;
      }

      id = R.id.edit_country;
      TextInputEditText editCountry = ViewBindings.findChildViewById(rootView, id);
      if (editCountry == null) {
        break missingId;
      }

      id = R.id.loading;
      // The generic lookup's result is cast on assignment, so a view of an unrelated class under
      // this id throws ClassCastException instead of taking the null path.
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.textView_select;
      MaterialTextView textViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelect == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost view to be a MaterialCardView.
      return new CountryCardPickerBinding((MaterialCardView) rootView, countries, editCountry, loading,
          textViewSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
