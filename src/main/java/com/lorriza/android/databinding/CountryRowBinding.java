/*
 * Binds the country_row layout, a ConstraintLayout root containing one MaterialTextView with id
 * country that callers fill per row. inflate creates the row detached unless attachToParent is
 * set. bind then looks the text view up once, so later updates need no further searches.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.textview.MaterialTextView;

public final class CountryRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView country;

  private CountryRowBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView country) {
    this.rootView = rootView;
    this.country = country;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.country;
      // The lookup searches only beneath rootView, so if the root itself carried this id it would
      // not be found.
      MaterialTextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      return new CountryRowBinding((ConstraintLayout) rootView, country);
    }
    // Reached only when country is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
