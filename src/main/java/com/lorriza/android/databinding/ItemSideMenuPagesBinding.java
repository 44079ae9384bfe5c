/*
 * Binds the item_side_menu_pages layout to an object holding its ConstraintLayout root, a
 * MaterialTextView and a WebView. Both inflate overloads inflate the layout detached, attach it
 * only when asked, and hand the root to bind. bind looks up tv_Pages and then wv_Pages, and only
 * constructs the binding when both are present.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemSideMenuPagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvPages;

  /**
   * Declared as WebView, so the view carrying the id wv_Pages must be a WebView, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final WebView wvPages;

  private ItemSideMenuPagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvPages, @NonNull WebView wvPages) {
    this.rootView = rootView;
    this.tvPages = tvPages;
    this.wvPages = wvPages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSideMenuPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSideMenuPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so attaching happens only through addView below.
    View root = inflater.inflate(R.layout.item_side_menu_pages, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSideMenuPagesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // tv_Pages is checked first. If it is missing, id stays R.id.tv_Pages and wv_Pages is never
    // searched. If only wv_Pages is missing, id becomes R.id.wv_Pages.
    missingId: {
      id = R.id.tv_Pages;
      MaterialTextView tvPages = ViewBindings.findChildViewById(rootView, id);
      if (tvPages == null) {
        break missingId;
      }

      id = R.id.wv_Pages;
      WebView wvPages = ViewBindings.findChildViewById(rootView, id);
      if (wvPages == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when both children
      // were found.
      return new ItemSideMenuPagesBinding((ConstraintLayout) rootView, tvPages, wvPages);
    }
    // Maps the id left by the break to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
