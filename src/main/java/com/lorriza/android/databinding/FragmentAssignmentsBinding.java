/*
 * Exposes the eight child views of the fragment_assignments layout through final fields of one
 * binding object: a list with pull-to-refresh, a floating action button, a filter image, a loader,
 * two message texts and a bare View. Inflating and binding an existing tree both end in bind,
 * which resolves the IDs in a fixed order. It creates the binding only when every view is present.
 * Any absent view stops the process with a NullPointerException whose message names the first
 * missing ID.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentAssignmentsBinding implements ViewBinding {
  /**
   * getRoot hands this back; bind guarantees it is a ConstraintLayout by casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView assignmentsRecyclerView;

  @NonNull
  public final MaterialTextView errorMessage;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ShapeableImageView filter;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed as View, so any widget under R.id.view satisfies the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View view;

  /**
   * Private; bind is the sole caller and null-checks all eight views first.
   */
  private FragmentAssignmentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView assignmentsRecyclerView, @NonNull MaterialTextView errorMessage,
      @NonNull FloatingActionButton fab, @NonNull ShapeableImageView filter,
      @NonNull CircularProgressIndicator loading, @NonNull MaterialTextView message,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull View view) {
    this.rootView = rootView;
    this.assignmentsRecyclerView = assignmentsRecyclerView;
    this.errorMessage = errorMessage;
    this.fab = fab;
    this.filter = filter;
    this.loading = loading;
    this.message = message;
    this.swipeRefresh = swipeRefresh;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with no container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_assignments, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which then needs a non-null parent to avoid a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignmentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each step records the ID before searching, so the exception after a break can name it.
      id = R.id.assignments_recycler_view;
      RecyclerView assignmentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (assignmentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.error_message;
      MaterialTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.filter;
      ShapeableImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // This layout's refresh container uses the ID swipeRefresh, which differs from the
      // swipe_refresh ID used by fragment_announcements.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other root type throws ClassCastException here.
      return new FragmentAssignmentsBinding((ConstraintLayout) rootView, assignmentsRecyclerView,
          errorMessage, fab, filter, loading, message, swipeRefresh, view);
    }
    // Example: if the filter image is missing, the fourth lookup breaks with id equal to
    // R.id.filter, and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
