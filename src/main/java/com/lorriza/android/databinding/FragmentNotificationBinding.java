/*
 * Holds typed references to the five child views of the notification screen, built either by
 * inflating R.layout.fragment_notification or by binding an already inflated root. Both inflate
 * overloads end in bind, which looks up each id in turn and constructs the object only when all
 * five are present, so every field of a returned instance is non-null. A missing view aborts with
 * a NullPointerException carrying that id's resource name.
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

public final class FragmentNotificationBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so this layout's root element must be one or the
   * cast fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView errorMessage;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final RecyclerView notificationRecyclerView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView errorMessage, @NonNull MaterialTextView message,
      @NonNull RecyclerView notificationRecyclerView,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.message = message;
    this.notificationRecyclerView = notificationRecyclerView;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent, so the root carries no container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so inflate returns the new root, not the parent; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id is reported: if message and progress_bar are both absent, the
    // break happens at message with id still R.id.message.
    missingId: {
      id = R.id.error_message;
      MaterialTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.notification_recycler_view;
      RecyclerView notificationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Only reached after all five checks pass; this same rootView instance is what getRoot later
      // returns.
      return new FragmentNotificationBinding((ConstraintLayout) rootView, errorMessage, message,
          notificationRecyclerView, progressBar, swipeRefresh);
    }
    // The message names the first missing id, e.g. "com.lorriza.android:id/progress_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
