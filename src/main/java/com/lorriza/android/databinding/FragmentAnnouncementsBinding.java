/*
 * Builds a typed handle on the fragment_announcements layout: a list, a pull-to-refresh container,
 * a loader and two message texts. Inflating and wrapping both funnel into bind, which resolves the
 * five children one after another. It returns a binding only if none is absent; the first missing
 * one aborts with a NullPointerException carrying its resource name. Callers then reach the views
 * through the public final fields and the root through getRoot.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentAnnouncementsBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView announcementsListRecyclerView;

  @NonNull
  public final MaterialTextView errorMessage;

  @NonNull
  public final CircularProgressIndicator loader;

  @NonNull
  public final MaterialTextView noDataMessage;

  /**
   * Looked up by its own ID like the other children, so it sits beneath the root rather than being
   * the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Only bind calls this, after checking each argument, so no field is ever null.
   */
  private FragmentAnnouncementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView announcementsListRecyclerView, @NonNull MaterialTextView errorMessage,
      @NonNull CircularProgressIndicator loader, @NonNull MaterialTextView noDataMessage,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.announcementsListRecyclerView = announcementsListRecyclerView;
    this.errorMessage = errorMessage;
    this.loader = loader;
    this.noDataMessage = noDataMessage;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Attaching happens separately, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_announcements, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAnnouncementsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups are scoped to rootView's subtree, so IDs such as error_message that other layouts
      // also use resolve to this layout's views.
      id = R.id.announcements_list_recycler_view;
      RecyclerView announcementsListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (announcementsListRecyclerView == null) {
        break missingId;
      }

      id = R.id.error_message;
      MaterialTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.loader;
      CircularProgressIndicator loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_data_message;
      MaterialTextView noDataMessage = ViewBindings.findChildViewById(rootView, id);
      if (noDataMessage == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout fails this cast with ClassCastException.
      return new FragmentAnnouncementsBinding((ConstraintLayout) rootView,
          announcementsListRecyclerView, errorMessage, loader, noDataMessage, swipeRefresh);
    }
    // For instance, a layout lacking no_data_message breaks out at the fourth lookup, and the
    // message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
