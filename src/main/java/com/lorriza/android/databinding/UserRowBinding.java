/*
 * Binds the user_row layout, a ConstraintLayout root with one required MaterialTextView,
 * user_name, which is looked up once in bind before the instance is built.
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
import com.google.android.material.textview.MaterialTextView;

public final class UserRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView userName;

  private UserRowBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView userName) {
    this.rootView = rootView;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated with no parent, so it is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation takes the parent only for layout params. The addView below runs when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.user_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRowBinding bind(@NonNull View rootView) {
    // If user_name is not found, the block is left with id still set to it, and the exception
    // names that resource.
    int id;
    missingId: {
      id = R.id.user_name;
      MaterialTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new UserRowBinding((ConstraintLayout) rootView, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
