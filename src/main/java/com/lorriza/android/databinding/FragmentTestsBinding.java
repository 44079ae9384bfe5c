/*
 * Binds the tests list screen, whose ConstraintLayout root holds a floating action button, a
 * filter image, a RecyclerView and one plain view, to four public fields. Inflation reads
 * R.layout.fragment_tests and delegates to bind, which checks those four ids in order and throws
 * on the first one that is absent.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentTestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ShapeableImageView filter;

  @NonNull
  public final RecyclerView testsRecyclerView;

  /**
   * Bound as a bare View, so whatever widget sits under R.id.view can be used only through View
   * members.
   */
  @NonNull
  public final View view;

  private FragmentTestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull ShapeableImageView filter,
      @NonNull RecyclerView testsRecyclerView, @NonNull View view) {
    this.rootView = rootView;
    this.fab = fab;
    this.filter = filter;
    this.testsRecyclerView = testsRecyclerView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached even when a parent is given, so parent contributes only layout
    // params until the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_tests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This order decides which id the error reports: if both fab and filter are missing, id
      // still equals R.id.fab when the block is left, so only fab is named.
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

      id = R.id.tests_recycler_view;
      RecyclerView testsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (testsRecyclerView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top element is a ConstraintLayout; any other root
      // type throws ClassCastException after all four children were found.
      return new FragmentTestsBinding((ConstraintLayout) rootView, fab, filter, testsRecyclerView,
          view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
