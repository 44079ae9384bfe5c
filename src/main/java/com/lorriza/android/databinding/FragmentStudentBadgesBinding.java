/*
 * Binds the fragment_student_badges layout, exposing a list, two text views, a progress indicator
 * and a swipe-to-refresh container as typed fields on its ConstraintLayout root. The one-argument
 * inflate delegates to the three-argument one, which inflates the layout and calls bind. bind
 * finds every required child and builds the object only if none of them is absent.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentStudentBadgesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView badgeListRecyclerView;

  @NonNull
  public final MaterialTextView errorMessage;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentStudentBadgesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView badgeListRecyclerView, @NonNull MaterialTextView errorMessage,
      @NonNull CircularProgressIndicator loading, @NonNull MaterialTextView message,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.badgeListRecyclerView = badgeListRecyclerView;
    this.errorMessage = errorMessage;
    this.loading = loading;
    this.message = message;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStudentBadgesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentBadgesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, which bind
    // needs. When attachToParent is true the root is added to parent afterwards, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.fragment_student_badges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentBadgesBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Ids such as loading, error_message, message and swipeRefresh also appear in other layouts;
      // that does not clash, because each lookup only searches below the given rootView.
      id = R.id.badge_list_recycler_view;
      RecyclerView badgeListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (badgeListRecyclerView == null) {
        break missingId;
      }

      id = R.id.error_message;
      MaterialTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.loading;
      // The declared type of each local acts as a runtime cast on the generic lookup, so a view
      // with the right id but another class throws ClassCastException instead of reaching the
      // missing-id path.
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

      // Only reached when all five lookups returned non-null, so every field of the result is set.
      return new FragmentStudentBadgesBinding((ConstraintLayout) rootView, badgeListRecyclerView,
          errorMessage, loading, message, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
