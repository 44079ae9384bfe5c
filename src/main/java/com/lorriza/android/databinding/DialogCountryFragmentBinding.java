/*
 * Binds the dialog_country_fragment layout, whose MaterialCardView root holds a RecyclerView, a
 * TextInputEditText, a CircularProgressIndicator and a MaterialTextView. It has the same shape as
 * the country_card_picker binding, but its list id is country_recycler_view and its loading view
 * is a Material progress indicator. bind resolves the four children in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class DialogCountryFragmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView countryRecyclerView;

  @NonNull
  public final TextInputEditText editCountry;

  /**
   * Declared as a CircularProgressIndicator, so the layout's loading view must be that class or a
   * subclass for the typed lookup to succeed.
   */
  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final MaterialTextView textViewSelect;

  private DialogCountryFragmentBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView countryRecyclerView, @NonNull TextInputEditText editCountry,
      @NonNull CircularProgressIndicator loading, @NonNull MaterialTextView textViewSelect) {
    this.rootView = rootView;
    this.countryRecyclerView = countryRecyclerView;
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
  public static DialogCountryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so layout params are left to whatever later adds the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is done by addView below when requested,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_country_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.country_recycler_view;
      RecyclerView countryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (countryRecyclerView == null) {
        break missingId;
      }

      id = R.id.edit_country;
      // edit_country and loading reuse the ids from the card picker layout without clashing,
      // because findChildViewById searches only this root's subtree.
      TextInputEditText editCountry = ViewBindings.findChildViewById(rootView, id);
      if (editCountry == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.textView_select;
      MaterialTextView textViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelect == null) {
        break missingId;
      }

      return new DialogCountryFragmentBinding((MaterialCardView) rootView, countryRecyclerView,
          editCountry, loading, textViewSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
