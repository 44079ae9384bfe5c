/*
 * Holds the constraint layout inflated from library_fragment together with its eleven required
 * children: two chips in a chip group, error and message texts, a floating action button, a filter
 * image, a progress indicator, a list, a search view and a swipe-refresh container. bind resolves
 * them by id in declaration order and builds an instance only when every one is present, so code
 * holding a binding can use each field without null checks. Both inflate overloads finish by
 * calling bind on the inflated root.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class LibraryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipApps;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipPlatforms;

  @NonNull
  public final MaterialTextView errorMessage;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ShapeableImageView filter;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final CircularProgressIndicator packageProgressBar;

  @NonNull
  public final RecyclerView packageRecyclerView;

  /**
   * This is the platform android.widget.SearchView, so the view under search_view must be that
   * class or a subclass of it.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private LibraryFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Chip chipApps,
      @NonNull ChipGroup chipGroup, @NonNull Chip chipPlatforms,
      @NonNull MaterialTextView errorMessage, @NonNull FloatingActionButton fab,
      @NonNull ShapeableImageView filter, @NonNull MaterialTextView message,
      @NonNull CircularProgressIndicator packageProgressBar,
      @NonNull RecyclerView packageRecyclerView, @NonNull SearchView searchView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.chipApps = chipApps;
    this.chipGroup = chipGroup;
    this.chipPlatforms = chipPlatforms;
    this.errorMessage = errorMessage;
    this.fab = fab;
    this.filter = filter;
    this.message = message;
    this.packageProgressBar = packageProgressBar;
    this.packageRecyclerView = packageRecyclerView;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses parent only for layout params. Adding to parent
    // is done explicitly below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.library_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before looking up the view, so leaving the block early keeps the id of
    // the first absent view. With chip_apps and chip_group present but chip_platforms absent, the
    // message ends with the resource name of chip_platforms.
    missingId: {
      id = R.id.chip_apps;
      // A view found under the id but of an unrelated class fails the typed assignment with
      // ClassCastException, not the NullPointerException for an absent view.
      Chip chipApps = ViewBindings.findChildViewById(rootView, id);
      if (chipApps == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chip_platforms;
      Chip chipPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (chipPlatforms == null) {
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

      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.package_progressBar;
      CircularProgressIndicator packageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (packageProgressBar == null) {
        break missingId;
      }

      id = R.id.package_recycler_view;
      RecyclerView packageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (packageRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root itself must be a ConstraintLayout
      // or this cast throws.
      return new LibraryFragmentBinding((ConstraintLayout) rootView, chipApps, chipGroup,
          chipPlatforms, errorMessage, fab, filter, message, packageProgressBar, packageRecyclerView,
          searchView, swipeRefresh);
    }
    // getResourceName gives the full package:type/entry form of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
