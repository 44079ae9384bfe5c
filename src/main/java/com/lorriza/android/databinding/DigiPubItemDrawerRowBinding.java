/*
 * Wraps the digi_pub_item_drawer_row layout, a LinearLayout root with one text child, in a binding
 * object. Inflation hands the root to bind, which finds the text view by id and throws when it is
 * absent.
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

public final class DigiPubItemDrawerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the root, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final LinearLayout digiPubLinearLayout;

  @NonNull
  public final TextView digiRowItem;

  private DigiPubItemDrawerRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout digiPubLinearLayout, @NonNull TextView digiRowItem) {
    this.rootView = rootView;
    this.digiPubLinearLayout = digiPubLinearLayout;
    this.digiRowItem = digiRowItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigiPubItemDrawerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigiPubItemDrawerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.digi_pub_item_drawer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigiPubItemDrawerRowBinding bind(@NonNull View rootView) {
    // Taken by casting the root rather than by lookup, because the child search skips the root
    // view itself. A root of another type fails here with ClassCastException before any id is
    // checked.
    LinearLayout digiPubLinearLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.digi_row_item;
      TextView digiRowItem = ViewBindings.findChildViewById(rootView, id);
      if (digiRowItem == null) {
        break missingId;
      }

      return new DigiPubItemDrawerRowBinding((LinearLayout) rootView, digiPubLinearLayout,
          digiRowItem);
    }
    // Only digi_row_item can reach this point, since it is the only child looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
