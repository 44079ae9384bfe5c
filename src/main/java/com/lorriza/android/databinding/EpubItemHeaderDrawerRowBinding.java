/*
 * Binds the epub_item_header_drawer_row layout, a LinearLayout root with a single header TextView,
 * so callers use fields instead of repeated lookups. Inflation always ends in bind, which requires
 * the header view and reuses the root as the layout field.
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

public final class EpubItemHeaderDrawerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain TextView, so a TextView subclass in the layout still matches the lookup's
   * result.
   */
  @NonNull
  public final TextView epubHeaderRowItem;

  @NonNull
  public final LinearLayout epubLinearLayout;

  private EpubItemHeaderDrawerRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView epubHeaderRowItem, @NonNull LinearLayout epubLinearLayout) {
    this.rootView = rootView;
    this.epubHeaderRowItem = epubHeaderRowItem;
    this.epubLinearLayout = epubLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubItemHeaderDrawerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpubItemHeaderDrawerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching is done by addView below, so bind gets the layout
    // root even when a parent is given.
    View root = inflater.inflate(R.layout.epub_item_header_drawer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubItemHeaderDrawerRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.epub_header_row_item;
      TextView epubHeaderRowItem = ViewBindings.findChildViewById(rootView, id);
      if (epubHeaderRowItem == null) {
        break missingId;
      }

      // Obtained by casting rather than searching, because the root is not among its own children;
      // this runs only after the header was found.
      LinearLayout epubLinearLayout = (LinearLayout) rootView;

      return new EpubItemHeaderDrawerRowBinding((LinearLayout) rootView, epubHeaderRowItem,
          epubLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
