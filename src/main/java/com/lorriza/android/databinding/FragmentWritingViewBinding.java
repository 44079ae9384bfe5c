/*
 * Wraps the fragment_writing_view layout in an object holding typed references to its four child
 * views and its ConstraintLayout root. Both inflate overloads route through bind. bind checks the
 * children in the order essay, loading, status, title, and either builds the instance through the
 * private constructor or throws naming the first id it could not find.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentWritingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView essay;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final MaterialTextView status;

  @NonNull
  public final MaterialTextView title;

  private FragmentWritingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView essay, @NonNull CircularProgressIndicator loading,
      @NonNull MaterialTextView status, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.essay = essay;
    this.loading = loading;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWritingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWritingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. parent, if given, only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_writing_view, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWritingViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // When essay and loading exist but status does not, the break leaves id at R.id.status, and
    // title is not looked up.
    missingId: {
      id = R.id.essay;
      MaterialTextView essay = ViewBindings.findChildViewById(rootView, id);
      if (essay == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.status;
      MaterialTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The title id is also used by the writing-write layout. The search only covers views under
      // rootView, so the two layouts do not collide.
      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentWritingViewBinding((ConstraintLayout) rootView, essay, loading, status,
          title);
    }
    // Converts the int id to its resource name so the message names the missing view instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
