/*
 * Binds the layout fragment_epub_online_side_menu_pages, whose root is a ConstraintLayout, and
 * holds its RecyclerView and MaterialTextView as final fields. Every path to an instance goes
 * through bind. bind either finds both children and builds the binding, or throws naming the first
 * absent id.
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
import com.google.android.material.textview.MaterialTextView;

public final class FragmentEpubOnlineSideMenuPagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSideMenuPages;

  @NonNull
  public final MaterialTextView status;

  private FragmentEpubOnlineSideMenuPagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSideMenuPages, @NonNull MaterialTextView status) {
    this.rootView = rootView;
    this.rvSideMenuPages = rvSideMenuPages;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpubOnlineSideMenuPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpubOnlineSideMenuPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; attachment, if
    // asked for, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_epub_online_side_menu_pages, parent, false);
    // parent may be null only when attachToParent is false; a true flag with no parent throws a
    // NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpubOnlineSideMenuPagesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.rv_Side_Menu_Pages;
      RecyclerView rvSideMenuPages = ViewBindings.findChildViewById(rootView, id);
      if (rvSideMenuPages == null) {
        break missingId;
      }

      id = R.id.status;
      MaterialTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new FragmentEpubOnlineSideMenuPagesBinding((ConstraintLayout) rootView, rvSideMenuPages,
          status);
    }
    // Builds the message from the resource name of the failing id, for example one ending in
    // :id/status when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
