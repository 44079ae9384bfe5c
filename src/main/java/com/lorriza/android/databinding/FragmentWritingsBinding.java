/*
 * Gives typed access to the eight child views of the fragment_writings layout plus its
 * ConstraintLayout root. inflate inflates the layout detached and optionally adds it to a parent,
 * then defers to bind. bind walks the eight ids in a fixed order, keeps the id of the current
 * step, and on the first miss turns that id into a resource name for a NullPointerException. Only
 * when every lookup succeeds does it call the private constructor. As a result, an instance never
 * holds a null field, and getRoot returns the view given to bind.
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

public final class FragmentWritingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView errorMessage;

  @NonNull
  public final RecyclerView essaysRecyclerView;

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
   * Declared as plain View, so any view type carrying the id view satisfies bind.
   */
  @NonNull
  public final View view;

  private FragmentWritingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView errorMessage, @NonNull RecyclerView essaysRecyclerView,
      @NonNull FloatingActionButton fab, @NonNull ShapeableImageView filter,
      @NonNull CircularProgressIndicator loading, @NonNull MaterialTextView message,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull View view) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.essaysRecyclerView = essaysRecyclerView;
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
  public static FragmentWritingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the returned root unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWritingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params for the root. The literal
    // false stops the inflater from attaching it.
    View root = inflater.inflate(R.layout.fragment_writings, parent, false);
    // If true, parent must not be null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWritingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is error_message, essays_recycler_view, fab, filter, loading, message, swipeRefresh,
    // view. Suppose fab is the first absent view: id is R.id.fab at the break, and the five views
    // after it are not searched.
    missingId: {
      id = R.id.error_message;
      MaterialTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.essays_recycler_view;
      RecyclerView essaysRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (essaysRecyclerView == null) {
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

      // This id is written in camelCase, unlike the snake_case ids around it. The name in the
      // exception message would show it the same way.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.view;
      // The search runs under rootView, so it only matches a child carrying this id.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all eight
      // children were found.
      return new FragmentWritingsBinding((ConstraintLayout) rootView, errorMessage,
          essaysRecyclerView, fab, filter, loading, message, swipeRefresh, view);
    }
    // getResourceName maps the int id back to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
