/*
 * Wraps the package_picker_row layout, a ConstraintLayout whose single required child is the
 * packageName text view. inflate builds the row and passes it to bind. bind looks the child up by
 * id and either returns the binding or throws a NullPointerException naming package_name.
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

public final class PackagePickerRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView packageName;

  /**
   * Only bind calls this, after checking that packageName is non-null.
   */
  private PackagePickerRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView packageName) {
    this.rootView = rootView;
    this.packageName = packageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackagePickerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackagePickerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the row root instead of parent. Attaching then uses
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.package_picker_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackagePickerRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.package_name;
      MaterialTextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      return new PackagePickerRowBinding((ConstraintLayout) rootView, packageName);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
