/*
 * Binds the epub_item_drawer_row layout, a LinearLayout root holding one MaterialTextView, to
 * typed fields. bind casts the root for the layout field, then finds the text view by id. When the
 * text view is missing, the method throws with the id's resource name instead of returning a
 * binding.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.textview.MaterialTextView;

public final class EpubItemDrawerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Aliases the root; getRoot() returns this same LinearLayout.
   */
  @NonNull
  public final LinearLayout epubLinearLayout;

  @NonNull
  public final MaterialTextView epubRowItem;

  private EpubItemDrawerRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout epubLinearLayout, @NonNull MaterialTextView epubRowItem) {
    this.rootView = rootView;
    this.epubLinearLayout = epubLinearLayout;
    this.epubRowItem = epubRowItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubItemDrawerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpubItemDrawerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.epub_item_drawer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubItemDrawerRowBinding bind(@NonNull View rootView) {
    // The cast happens before the labelled block, so a root that is not a LinearLayout throws
    // ClassCastException even when epub_row_item is present.
    LinearLayout epubLinearLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.epub_row_item;
      MaterialTextView epubRowItem = ViewBindings.findChildViewById(rootView, id);
      if (epubRowItem == null) {
        break missingId;
      }

      return new EpubItemDrawerRowBinding((LinearLayout) rootView, epubLinearLayout, epubRowItem);
    }
    // Only epub_row_item is looked up, so a throw here always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
