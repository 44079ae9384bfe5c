/*
 * Binds activity_assignment_display to typed fields. inflate turns the layout into views and
 * always passes the result to bind. bind looks up the navigation view, the toolbar and the web
 * view by id, and wraps the toolbar in its own ToolbarBinding. Lookup stops at the first view that
 * is absent and throws NullPointerException naming that id, so a returned binding never holds a
 * null view.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.navigation.NavigationView;

/**
 * Typed references for activity_assignment_display, whose root is the drawer holding the
 * exercise list (navView) beside the toolbar and the web view.
 */
public final class ActivityAssignmentDisplayBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; bind casts to DrawerLayout, so the layout's root must be one.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final NavigationView navView;

  /**
   * The toolbar's inner views are reached through this nested binding, built from the view with id
   * toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Private; instances come only from bind, after every lookup succeeded.
   */
  private ActivityAssignmentDisplayBinding(@NonNull DrawerLayout rootView,
      @NonNull NavigationView navView, @NonNull ToolbarBinding toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.navView = navView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssignmentDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root's layout params are not resolved against a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssignmentDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand, so bind receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_assignment_display, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAssignmentDisplayBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress so the code after the block can report which view was
    // absent.
    int id;
    // Any failed lookup breaks out of this block; success returns from inside it.
    missingId: {
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityAssignmentDisplayBinding((DrawerLayout) rootView, navView,
      binding_toolbar, webView);
    }
    // getResourceName gives the full name, e.g. "com.lorriza.android:id/web_view", for the first
    // absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
