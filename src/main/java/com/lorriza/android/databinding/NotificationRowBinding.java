/*
 * Gives typed access to the notification_row layout, a ConstraintLayout whose only bound child is
 * the notificationText text view. inflate produces the view tree and passes it to bind. If that
 * child is missing, bind fails with a NullPointerException naming notification_text; otherwise it
 * returns a binding whose getRoot is the layout root.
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

public final class NotificationRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView notificationText;

  private NotificationRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView notificationText) {
    this.rootView = rootView;
    this.notificationText = notificationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the row root itself. addView then attaches
    // the row only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notification_text;
      MaterialTextView notificationText = ViewBindings.findChildViewById(rootView, id);
      if (notificationText == null) {
        break missingId;
      }

      return new NotificationRowBinding((ConstraintLayout) rootView, notificationText);
    }
    // Reached only by a break, with id still holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
