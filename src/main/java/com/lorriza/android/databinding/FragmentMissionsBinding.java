/*
 * Wraps the inflated missions screen layout so callers reach its eight child views through typed
 * final fields instead of repeated lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_missions and passes its root to bind. bind finds every child by id and only
 * then calls the private constructor, so any instance that exists holds all eight views. A missing
 * view stops bind with a NullPointerException naming that id, and nothing is kept anywhere but in
 * the returned object.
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

public final class FragmentMissionsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to this type, so the layout's top element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
  public final RecyclerView missionsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed only as View, so any widget carrying the id view satisfies bind's lookup.
   */
  @NonNull
  public final View view;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentMissionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView errorMessage, @NonNull FloatingActionButton fab,
      @NonNull ShapeableImageView filter, @NonNull CircularProgressIndicator loading,
      @NonNull MaterialTextView message, @NonNull RecyclerView missionsRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull View view) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.fab = fab;
    this.filter = filter;
    this.loading = loading;
    this.message = message;
    this.missionsRecyclerView = missionsRecyclerView;
    this.swipeRefresh = swipeRefresh;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attach stays false
    // because inflating with attach true returns the parent instead of the new root that bind
    // needs.
    View root = inflater.inflate(R.layout.fragment_missions, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMissionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run in field order; with fab and loading both absent, id still holds R.id.fab at the
    // break, so fab is the one reported.
    missingId: {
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

      id = R.id.missions_recycler_view;
      RecyclerView missionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (missionsRecyclerView == null) {
        break missingId;
      }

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

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentMissionsBinding((ConstraintLayout) rootView, errorMessage, fab, filter,
          loading, message, missionsRecyclerView, swipeRefresh, view);
    }
    // The full resource name goes into the message, e.g. "com.lorriza.android:id/fab"
    // when the fab is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
