/*
 * Binds the layout fragment_epub_offline_side_menu_pages, rooted at a ConstraintLayout, to two
 * typed fields: a RecyclerView and a text view. Both inflate methods funnel into bind. bind looks
 * the two children up and returns a binding only if both exist, throwing otherwise.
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

public final class FragmentEpubOfflineSideMenuPagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSideMenuPages;

  @NonNull
  public final MaterialTextView status;

  private FragmentEpubOfflineSideMenuPagesBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentEpubOfflineSideMenuPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpubOfflineSideMenuPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the call returns the layout root
    // that bind expects rather than parent.
    View root = inflater.inflate(R.layout.fragment_epub_offline_side_menu_pages, parent, false);
    // A true flag with a null parent fails in addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpubOfflineSideMenuPagesBinding bind(@NonNull View rootView) {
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

      // Cast last, after both lookups; a root of another class throws a ClassCastException instead
      // of the missing-view error.
      return new FragmentEpubOfflineSideMenuPagesBinding((ConstraintLayout) rootView,
          rvSideMenuPages, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
