/*
 * Binds the two text views with ids modal_bottom_sheet_delete and modal_bottom_sheet_edit in the
 * fragment_switch_school_modal_bottom_list_dialog layout to typed fields on its ConstraintLayout
 * root. Inflation funnels into bind, which builds the binding only after both views are found.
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

public final class FragmentSwitchSchoolModalBottomListDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView modalBottomSheetDelete;

  @NonNull
  public final MaterialTextView modalBottomSheetEdit;

  private FragmentSwitchSchoolModalBottomListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView modalBottomSheetDelete,
      @NonNull MaterialTextView modalBottomSheetEdit) {
    this.rootView = rootView;
    this.modalBottomSheetDelete = modalBottomSheetDelete;
    this.modalBottomSheetEdit = modalBottomSheetEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchSchoolModalBottomListDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated detached and the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchSchoolModalBottomListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Asking the inflater not to attach makes it return this layout's root instead of parent.
    // Attaching is then done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_switch_school_modal_bottom_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchSchoolModalBottomListDialogBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      // With only two lookups, the reported id is modal_bottom_sheet_delete whenever that view is
      // missing, even if the edit view is missing too. The edit id is reported only when the
      // delete view was found.
      id = R.id.modal_bottom_sheet_delete;
      MaterialTextView modalBottomSheetDelete = ViewBindings.findChildViewById(rootView, id);
      if (modalBottomSheetDelete == null) {
        break missingId;
      }

      id = R.id.modal_bottom_sheet_edit;
      MaterialTextView modalBottomSheetEdit = ViewBindings.findChildViewById(rootView, id);
      if (modalBottomSheetEdit == null) {
        break missingId;
      }

      return new FragmentSwitchSchoolModalBottomListDialogBinding((ConstraintLayout) rootView,
          modalBottomSheetDelete, modalBottomSheetEdit);
    }
    // Turns the int id into its resource name so that the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
