/*
 * Binds R.layout.fragment_package_picker, a card-rooted layout with a text field, a progress bar,
 * a list of packages and a heading text, to typed fields. The inflate overloads create the tree
 * and forward its root to bind, which returns an instance only when all four children are found
 * and otherwise throws with the missing id.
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

public final class FragmentPackagePickerBinding implements ViewBinding {
  /**
   * Unlike the other screens, the root is a MaterialCardView; bind casts to it, so the layout's
   * top element must be that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextInputEditText editPackage;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView packages;

  @NonNull
  public final MaterialTextView textViewSelect;

  private FragmentPackagePickerBinding(@NonNull MaterialCardView rootView,
      @NonNull TextInputEditText editPackage, @NonNull ProgressBar loading,
      @NonNull RecyclerView packages, @NonNull MaterialTextView textViewSelect) {
    this.rootView = rootView;
    this.editPackage = editPackage;
    this.loading = loading;
    this.packages = packages;
    this.textViewSelect = textViewSelect;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPackagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so no container layout params apply to the
    // card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPackagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated card, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.fragment_package_picker, parent, false);
    if (attachToParent) {
      // A null parent here with attachToParent true throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPackagePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow field order; if loading and packages are both missing, id is still
    // R.id.loading at the break and loading is reported.
    missingId: {
      id = R.id.edit_package;
      TextInputEditText editPackage = ViewBindings.findChildViewById(rootView, id);
      if (editPackage == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.packages;
      RecyclerView packages = ViewBindings.findChildViewById(rootView, id);
      if (packages == null) {
        break missingId;
      }

      id = R.id.textView_select;
      MaterialTextView textViewSelect = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelect == null) {
        break missingId;
      }

      return new FragmentPackagePickerBinding((MaterialCardView) rootView, editPackage, loading,
          packages, textViewSelect);
    }
    // The missing id's full resource name, e.g. "com.lorriza.android:id/packages", goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
