/*
 * Binds activity_digi_pub_online to typed fields. inflate builds the views and always passes the
 * root to bind. bind finds the contents list, the web view, the loading indicator and the toolbar,
 * in that order, and wraps the toolbar in a ToolbarBinding. The first id that cannot be found
 * stops bind with a NullPointerException that names it, so a returned binding holds no null view.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Typed references for activity_digi_pub_online, whose root is the drawer holding the contents
 * list beside the toolbar and the reader web view.
 */
public final class ActivityDigiPubOnlineBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the cast in bind requires the layout's root to be a
   * DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RecyclerView digiPubRecyclerview;

  @NonNull
  public final WebView digiPubWebView;

  /**
   * The progress indicator shown while the web view loads a page.
   */
  @NonNull
  public final CircularProgressIndicator loadingWebView;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityDigiPubOnlineBinding(@NonNull DrawerLayout rootView,
      @NonNull RecyclerView digiPubRecyclerview, @NonNull WebView digiPubWebView,
      @NonNull CircularProgressIndicator loadingWebView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.digiPubRecyclerview = digiPubRecyclerview;
    this.digiPubWebView = digiPubWebView;
    this.loadingWebView = loadingWebView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDigiPubOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is returned detached and its layout params are not
    // resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigiPubOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached and added by hand afterwards, so bind gets the layout's own root
    // instead of the parent.
    View root = inflater.inflate(R.layout.activity_digi_pub_online, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigiPubOnlineBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the failure path can name exactly the view that
    // was absent.
    int id;
    // A failed lookup breaks out of this labelled block; falling past its end means one view was
    // missing.
    missingId: {
      id = R.id.digi_pub_recyclerview;
      RecyclerView digiPubRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (digiPubRecyclerview == null) {
        break missingId;
      }

      id = R.id.digi_pub_web_view;
      WebView digiPubWebView = ViewBindings.findChildViewById(rootView, id);
      if (digiPubWebView == null) {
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
      // The toolbar is located as a plain View and then handed to ToolbarBinding for typed access
      // to its children.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityDigiPubOnlineBinding((DrawerLayout) rootView, digiPubRecyclerview,
      digiPubWebView, loadingWebView, binding_toolbar);
    }
    // E.g. a layout without the spinner yields "Missing required view with ID:
    // com.lorriza.android:id/loading_web_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
