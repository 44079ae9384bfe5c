/*
 * Holds typed references to the views of the classwork layout: a list, two text views, a floating
 * button, a filter image, a progress indicator, a swipe-to-refresh container and a plain View.
 * Both inflate overloads build the tree from R.layout.fragment_classwork and pass its root to
 * bind, which finds each child by ID and hands them to the private constructor. bind can also be
 * called alone on a tree that already exists, and the final fields keep the same views for the
 * binding's whole life.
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

public final class FragmentClassworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView classNotesRecyclerView;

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

  @NonNull
  public final View view;

  /**
   * Private, so every instance comes from bind, which has already rejected any missing view.
   */
  private FragmentClassworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView classNotesRecyclerView, @NonNull MaterialTextView errorMessage,
      @NonNull FloatingActionButton fab, @NonNull ShapeableImageView filter,
      @NonNull CircularProgressIndicator loading, @NonNull MaterialTextView message,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull View view) {
    this.rootView = rootView;
    this.classNotesRecyclerView = classNotesRecyclerView;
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
  public static FragmentClassworkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes get no container to apply to and the view
    // stays detached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return
    // parent instead of the layout's root, which bind needs. parent still supplies layout
    // parameters, and when attachToParent is true it must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_classwork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassworkBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, on a miss, it already holds the failing ID. Checks
      // run in this order, so if both fab and loading are absent the error names fab.
      id = R.id.class_notes_recycler_view;
      RecyclerView classNotesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (classNotesRecyclerView == null) {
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

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException
      // instead of the missing-view error.
      return new FragmentClassworkBinding((ConstraintLayout) rootView, classNotesRecyclerView,
          errorMessage, fab, filter, loading, message, swipeRefresh, view);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a missing fab gives
    // a message ending in id/fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
