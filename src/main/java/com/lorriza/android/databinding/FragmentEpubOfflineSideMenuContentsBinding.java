/*
 * Gives typed access to the single RecyclerView of the layout
 * fragment_epub_offline_side_menu_contents, whose root is a ConstraintLayout. Callers either
 * inflate through one of the two inflate methods or pass an existing root to bind. bind finds the
 * RecyclerView and builds the instance, or throws if the view is absent.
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

public final class FragmentEpubOfflineSideMenuContentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSideMenuContents;

  private FragmentEpubOfflineSideMenuContentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSideMenuContents) {
    this.rootView = rootView;
    this.rvSideMenuContents = rvSideMenuContents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpubOfflineSideMenuContentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpubOfflineSideMenuContentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning parent; the new root is added by hand below
    // when requested, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_epub_offline_side_menu_contents, parent, false);
    // Requires a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpubOfflineSideMenuContentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rv_Side_Menu_Contents;
      RecyclerView rvSideMenuContents = ViewBindings.findChildViewById(rootView, id);
      if (rvSideMenuContents == null) {
        break missingId;
      }

      // Reached only when the RecyclerView was found; the cast throws a ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentEpubOfflineSideMenuContentsBinding((ConstraintLayout) rootView,
          rvSideMenuContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
