/*
 * Gives typed, non-null access to a bottom-sheet layout that holds four text entries. Both inflate
 * overloads end in bind. bind looks up each child by ID and passes the results to the private
 * constructor, so a built instance never holds a missing view. Callers reach the whole tree
 * through getRoot.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;

public final class FragmentItemBottomModalListDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView modalBottomSheetAbout;

  @NonNull
  public final TextView modalBottomSheetContactUs;

  @NonNull
  public final TextView modalBottomSheetDevices;

  @NonNull
  public final TextView modalBottomSheetLogOut;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded. It stores the
   * references and does no checks of its own.
   */
  private FragmentItemBottomModalListDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView modalBottomSheetAbout, @NonNull TextView modalBottomSheetContactUs,
      @NonNull TextView modalBottomSheetDevices, @NonNull TextView modalBottomSheetLogOut) {
    this.rootView = rootView;
    this.modalBottomSheetAbout = modalBottomSheetAbout;
    this.modalBottomSheetContactUs = modalBottomSheetContactUs;
    this.modalBottomSheetDevices = modalBottomSheetDevices;
    this.modalBottomSheetLogOut = modalBottomSheetLogOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemBottomModalListDialogItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemBottomModalListDialogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because with true the inflater would return parent
    // instead of the layout's own root, and bind needs that root. Passing parent still builds the
    // root's layout parameters for that container. If attachToParent is true, parent must be
    // non-null, since it is used directly below.
    View root = inflater.inflate(R.layout.fragment_item_bottom_modal_list_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemBottomModalListDialogItemBinding bind(@NonNull View rootView) {
    // The last ID looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.modal_bottom_sheet_about;
      TextView modalBottomSheetAbout = ViewBindings.findChildViewById(rootView, id);
      if (modalBottomSheetAbout == null) {
        break missingId;
      }

      id = R.id.modal_bottom_sheet_contact_us;
      TextView modalBottomSheetContactUs = ViewBindings.findChildViewById(rootView, id);
      if (modalBottomSheetContactUs == null) {
        break missingId;
      }

      id = R.id.modal_bottom_sheet_devices;
      TextView modalBottomSheetDevices = ViewBindings.findChildViewById(rootView, id);
      if (modalBottomSheetDevices == null) {
        break missingId;
      }

      id = R.id.modal_bottom_sheet_log_out;
      TextView modalBottomSheetLogOut = ViewBindings.findChildViewById(rootView, id);
      if (modalBottomSheetLogOut == null) {
        break missingId;
      }

      // bind expects the layout's root view, and passing a view of another type fails this cast
      // with ClassCastException.
      return new FragmentItemBottomModalListDialogItemBinding((ConstraintLayout) rootView,
          modalBottomSheetAbout, modalBottomSheetContactUs, modalBottomSheetDevices,
          modalBottomSheetLogOut);
    }
    // This is reached only through a break, so id holds the first ID whose lookup returned null.
    // For example, if the about entry is found but the contact entry is not, the message names the
    // contact entry's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
