/*
 * Wraps the digi_pub_item_header_row layout, a LinearLayout root with one header text view. bind
 * resolves the text view by id and reuses the root as the layout field. When the text view is
 * absent, it throws a NullPointerException naming the missing id.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;

public final class DigiPubItemHeaderRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView digiPubHeaderRowItem;

  /**
   * Same instance as rootView; both are filled from the one root passed to bind.
   */
  @NonNull
  public final LinearLayout digiPubLinearLayout;

  private DigiPubItemHeaderRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView digiPubHeaderRowItem, @NonNull LinearLayout digiPubLinearLayout) {
    this.rootView = rootView;
    this.digiPubHeaderRowItem = digiPubHeaderRowItem;
    this.digiPubLinearLayout = digiPubLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigiPubItemHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigiPubItemHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.digi_pub_item_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigiPubItemHeaderRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup comes first here, so a missing header text is reported before the root type is
      // ever checked.
      id = R.id.digi_pub_header_row_item;
      TextView digiPubHeaderRowItem = ViewBindings.findChildViewById(rootView, id);
      if (digiPubHeaderRowItem == null) {
        break missingId;
      }

      // The root is cast, not searched for, since the child lookup never returns the view it
      // starts from. Two casts of the same object fill both fields.
      LinearLayout digiPubLinearLayout = (LinearLayout) rootView;

      return new DigiPubItemHeaderRowBinding((LinearLayout) rootView, digiPubHeaderRowItem,
          digiPubLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
