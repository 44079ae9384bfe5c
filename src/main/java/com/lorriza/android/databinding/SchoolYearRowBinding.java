/*
 * Gives typed access to the school year row layout, a card root with a check icon and a year text
 * view. inflate passes the new view to bind, which requires both children and otherwise throws
 * with the missing one's resource name.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class SchoolYearRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView checkIcon;

  @NonNull
  public final MaterialTextView schoolYear;

  private SchoolYearRowBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView checkIcon, @NonNull MaterialTextView schoolYear) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.schoolYear = schoolYear;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolYearRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolYearRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is added below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.school_year_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolYearRowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Lookups run icon first, so if both views are missing the error names check_icon, and a
    // missing school_year alone leaves id on school_year.
    missingId: {
      id = R.id.check_icon;
      ShapeableImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.school_year;
      MaterialTextView schoolYear = ViewBindings.findChildViewById(rootView, id);
      if (schoolYear == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root.
      return new SchoolYearRowBinding((MaterialCardView) rootView, checkIcon, schoolYear);
    }
    // Only reached through a break, so id is always one of the two required ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
