/*
 * Binds activity_html5_offline to typed fields. inflate builds the views and always passes the
 * root to bind. bind finds the web view, the loading indicator and the toolbar, in that order,
 * wrapping the toolbar in a ToolbarBinding. The first id that cannot be found makes bind throw
 * NullPointerException with that id's name.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds typed references to the views of activity_html5_offline; every field is non-null once
 * built.
 */
public final class ActivityHtml5OfflineBinding implements ViewBinding {
  /**
   * Unlike the reader layouts this root is a ConstraintLayout with no drawer; bind's cast requires
   * exactly that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView htmlWebView;

  /**
   * Shown while the web view loads; it shares the id loading_web_view with the DigiPub layouts.
   */
  @NonNull
  public final CircularProgressIndicator loadingWebView;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityHtml5OfflineBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView htmlWebView, @NonNull CircularProgressIndicator loadingWebView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.htmlWebView = htmlWebView;
    this.loadingWebView = loadingWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtml5OfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and its layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHtml5OfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so bind gets the layout's own root instead of the
    // parent.
    View root = inflater.inflate(R.layout.activity_html5_offline, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtml5OfflineBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the failure path can name the absent view.
    int id;
    // A failed lookup breaks out of this block; success returns from inside it.
    missingId: {
      id = R.id.html_web_view;
      WebView htmlWebView = ViewBindings.findChildViewById(rootView, id);
      if (htmlWebView == null) {
        break missingId;
      }

      id = R.id.loading_web_view;
      CircularProgressIndicator loadingWebView = ViewBindings.findChildViewById(rootView, id);
      if (loadingWebView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and wrapped for typed access to its children.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityHtml5OfflineBinding((ConstraintLayout) rootView, htmlWebView,
      loadingWebView, binding_toolbar);
    }
    // E.g. a layout without the web view gives "Missing required view with ID:
    // com.lorriza.android:id/html_web_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
