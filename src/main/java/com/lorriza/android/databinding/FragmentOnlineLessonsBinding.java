/*
 * Exposes the eight child views of the online lessons list screen,
 * R.layout.fragment_online_lessons, as typed final fields: a list, a swipe-to-refresh container, a
 * loading indicator, two text views, a filter image, a floating action button and a plain view.
 * Every path to an instance runs through bind, which finds the children in a fixed order and
 * builds the object only when all are present. If a child is absent, bind throws a
 * NullPointerException naming the first missing id, so a broken layout fails at the moment it is
 * bound.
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

public final class FragmentOnlineLessonsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to ConstraintLayout, so the layout root must be
   * one.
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
  public final RecyclerView onlineLessonsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Declared as View, so any view type with the id view passes bind's lookup.
   */
  @NonNull
  public final View view;

  /**
   * Private; instances come only from bind, after all eight arguments were found non-null.
   */
  private FragmentOnlineLessonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView errorMessage, @NonNull FloatingActionButton fab,
      @NonNull ShapeableImageView filter, @NonNull CircularProgressIndicator loading,
      @NonNull MaterialTextView message, @NonNull RecyclerView onlineLessonsRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull View view) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.fab = fab;
    this.filter = filter;
    this.loading = loading;
    this.message = message;
    this.onlineLessonsRecyclerView = onlineLessonsRecyclerView;
    this.swipeRefresh = swipeRefresh;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that inflate returns the new root, not the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.fragment_online_lessons, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineLessonsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so at the break it holds the failing view's id; with
    // filter and swipeRefresh both absent, filter is reported.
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

      id = R.id.online_lessons_recycler_view;
      RecyclerView onlineLessonsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (onlineLessonsRecyclerView == null) {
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

      // Only reached after every lookup succeeded.
      return new FragmentOnlineLessonsBinding((ConstraintLayout) rootView, errorMessage, fab, filter,
          loading, message, onlineLessonsRecyclerView, swipeRefresh, view);
    }
    // The full resource name, e.g. "com.lorriza.android:id/online_lessons_recycler_view",
    // is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
