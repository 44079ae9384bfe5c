/*
 * Exposes the RecyclerView of the layout fragment_epub_online_side_menu_contents through a final
 * field, alongside the ConstraintLayout root returned by getRoot. inflate creates the tree and
 * delegates to bind, and bind can also wrap a root inflated elsewhere. bind throws rather than
 * return a binding without the list.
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

public final class FragmentEpubOnlineSideMenuContentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSideMenuContents;

  private FragmentEpubOnlineSideMenuContentsBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentEpubOnlineSideMenuContentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the caller must place getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpubOnlineSideMenuContentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make inflate return parent; keeping it false and adding the view
    // below gives bind the layout root.
    View root = inflater.inflate(R.layout.fragment_epub_online_side_menu_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpubOnlineSideMenuContentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rv_Side_Menu_Contents;
      RecyclerView rvSideMenuContents = ViewBindings.findChildViewById(rootView, id);
      if (rvSideMenuContents == null) {
        break missingId;
      }

      // Only reached with a non-null list view; a rootView that is not a ConstraintLayout fails
      // this cast with a ClassCastException.
      return new FragmentEpubOnlineSideMenuContentsBinding((ConstraintLayout) rootView,
          rvSideMenuContents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
