/*
 * Binds the epub_item_row layout, a ConstraintLayout that holds a FrameLayout and a WebView, to
 * final fields. bind looks up the two children in order and builds the binding only when both
 * exist. Otherwise it throws, naming the first missing one.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;

public final class EpubItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * FrameLayout container kept next to the WebView; nothing in this class places content in it.
   */
  @NonNull
  public final FrameLayout customView;

  @NonNull
  public final WebView webView;

  private EpubItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout customView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.customView = customView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpubItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.epub_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubItemRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // customView is searched before webView, so if both are missing the message names
      // customView.
      id = R.id.customView;
      FrameLayout customView = ViewBindings.findChildViewById(rootView, id);
      if (customView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type makes this cast throw after both
      // children were found.
      return new EpubItemRowBinding((ConstraintLayout) rootView, customView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
