/*
 * Binds the fragment_student_writings layout, giving typed access to seven children of its
 * ConstraintLayout root: among them an essay list, a filter image, a progress indicator, status
 * texts and a swipe-to-refresh container. Both inflate overloads end in bind. bind resolves each
 * id in turn and either returns a fully populated binding or throws for the first id it cannot
 * find.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentStudentWritingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView errorMessage;

  @NonNull
  public final RecyclerView essaysRecyclerView;

  @NonNull
  public final ShapeableImageView filter;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Typed as plain View, so any view class with the id view is accepted, but callers get no
   * subclass methods without casting.
   */
  @NonNull
  public final View view;

  private FragmentStudentWritingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView errorMessage, @NonNull RecyclerView essaysRecyclerView,
      @NonNull ShapeableImageView filter, @NonNull CircularProgressIndicator loading,
      @NonNull MaterialTextView message, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull View view) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.essaysRecyclerView = essaysRecyclerView;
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

  /**
   * Uses a null parent, so the root comes back unattached and without layout params derived from a
   * parent.
   */
  @NonNull
  public static FragmentStudentWritingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudentWritingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false here makes inflate return the layout root rather than parent. The root
    // is added to parent only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_student_writings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudentWritingsBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      // If, say, filter and view were both missing, error_message and essays_recycler_view would
      // be found and the break at the filter check would leave id equal to R.id.filter. Only that
      // name would appear in the exception.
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

      // The cast requires the layout's root to be a ConstraintLayout; binding any other root
      // throws ClassCastException after all lookups have passed.
      return new FragmentStudentWritingsBinding((ConstraintLayout) rootView, errorMessage,
          essaysRecyclerView, filter, loading, message, swipeRefresh, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
