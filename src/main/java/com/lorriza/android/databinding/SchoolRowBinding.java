/*
 * Binds the school row layout, a card root with a check icon, a school image and text views for
 * name, address and telephone. inflate hands the new view to bind, which checks the five children
 * in a fixed order and throws on the first one absent. A returned binding therefore has all fields
 * set.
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

public final class SchoolRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The check_icon id is also used by SchoolYearRowBinding's layout; each binding looks it up only
   * inside its own root.
   */
  @NonNull
  public final ShapeableImageView checkIcon;

  @NonNull
  public final MaterialTextView schoolAddress;

  @NonNull
  public final ShapeableImageView schoolImage;

  @NonNull
  public final MaterialTextView schoolName;

  @NonNull
  public final MaterialTextView schoolTelephone;

  private SchoolRowBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView checkIcon, @NonNull MaterialTextView schoolAddress,
      @NonNull ShapeableImageView schoolImage, @NonNull MaterialTextView schoolName,
      @NonNull MaterialTextView schoolTelephone) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.schoolAddress = schoolAddress;
    this.schoolImage = schoolImage;
    this.schoolName = schoolName;
    this.schoolTelephone = schoolTelephone;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching false here and calling addView below lets the parent shape the layout params
    // without attaching twice; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.school_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolRowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failing view; for example,
    // a missing school_image is reported even though check_icon and school_address were found.
    missingId: {
      id = R.id.check_icon;
      ShapeableImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.school_address;
      MaterialTextView schoolAddress = ViewBindings.findChildViewById(rootView, id);
      if (schoolAddress == null) {
        break missingId;
      }

      id = R.id.school_image;
      ShapeableImageView schoolImage = ViewBindings.findChildViewById(rootView, id);
      if (schoolImage == null) {
        break missingId;
      }

      id = R.id.school_name;
      MaterialTextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      id = R.id.school_telephone;
      MaterialTextView schoolTelephone = ViewBindings.findChildViewById(rootView, id);
      if (schoolTelephone == null) {
        break missingId;
      }

      // The cast requires a MaterialCardView root; other root types fail with ClassCastException.
      return new SchoolRowBinding((MaterialCardView) rootView, checkIcon, schoolAddress,
          schoolImage, schoolName, schoolTelephone);
    }
    // Converts the failing numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
