/*
 * Binds a filter layout holding a radio group and two sort-choice radio buttons, and hands out the
 * three views as non-null fields. inflate builds the tree and delegates to bind. bind looks up
 * each child by ID and builds the instance only if all of them exist.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class FragmentLibraryFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialRadioButton byPackageExpirationDate;

  @NonNull
  public final MaterialRadioButton byPackageTitle;

  @NonNull
  public final RadioGroup libraryRadioGroup;

  private FragmentLibraryFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialRadioButton byPackageExpirationDate,
      @NonNull MaterialRadioButton byPackageTitle, @NonNull RadioGroup libraryRadioGroup) {
    this.rootView = rootView;
    this.byPackageExpirationDate = byPackageExpirationDate;
    this.byPackageTitle = byPackageTitle;
    this.libraryRadioGroup = libraryRadioGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root, which bind
    // needs. The later addView attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_library_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryFilterBinding bind(@NonNull View rootView) {
    // The last ID looked up is kept so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first, so the exception after this block can name whichever view was
    // absent.
    missingId: {
      id = R.id.byPackageExpirationDate;
      MaterialRadioButton byPackageExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (byPackageExpirationDate == null) {
        break missingId;
      }

      id = R.id.byPackageTitle;
      MaterialRadioButton byPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (byPackageTitle == null) {
        break missingId;
      }

      // The group is looked up on its own, so the layout must give it the library_radio_group ID,
      // in addition to the two button IDs.
      id = R.id.library_radio_group;
      RadioGroup libraryRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (libraryRadioGroup == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so bind must receive this layout's root and not one
      // of its children.
      return new FragmentLibraryFilterBinding((ConstraintLayout) rootView, byPackageExpirationDate,
          byPackageTitle, libraryRadioGroup);
    }
    // For example, if both buttons are found but the group is not, id still holds the group's ID,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
