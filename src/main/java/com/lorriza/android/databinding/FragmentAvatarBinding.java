/*
 * Turns the fragment_avatar layout, whose root is a SwipeRefreshLayout, into typed references.
 * These are an edit button, an error text, a loading indicator and eleven avatar image views.
 * inflate creates the tree and delegates to bind, which resolves the children one at a time and
 * throws on the first ID it cannot find. The root is exposed twice, through getRoot and through
 * swipeRefreshAvatar, and both refer to the same object.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentAvatarBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FloatingActionButton editFab;

  @NonNull
  public final MaterialTextView errorStatus;

  @NonNull
  public final CircularProgressIndicator loadingCircularIndicator;

  /**
   * Same instance as rootView. bind takes it from the root itself rather than from a child lookup.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshAvatar;

  /**
   * userAvatar1 to userAvatar11 each map to user_avatar_N, and no array ties them together. Code
   * that treats them as a set must name all eleven fields.
   */
  @NonNull
  public final ShapeableImageView userAvatar1;

  @NonNull
  public final ShapeableImageView userAvatar10;

  @NonNull
  public final ShapeableImageView userAvatar11;

  @NonNull
  public final ShapeableImageView userAvatar2;

  @NonNull
  public final ShapeableImageView userAvatar3;

  @NonNull
  public final ShapeableImageView userAvatar4;

  @NonNull
  public final ShapeableImageView userAvatar5;

  @NonNull
  public final ShapeableImageView userAvatar6;

  @NonNull
  public final ShapeableImageView userAvatar7;

  @NonNull
  public final ShapeableImageView userAvatar8;

  @NonNull
  public final ShapeableImageView userAvatar9;

  /**
   * Parameters follow the sorted order of the field names (1, 10, 11, 2, 3 … 9), not numeric
   * order. Positional arguments must match that sequence, because swapping two avatars still
   * compiles but binds the wrong views.
   */
  private FragmentAvatarBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatingActionButton editFab, @NonNull MaterialTextView errorStatus,
      @NonNull CircularProgressIndicator loadingCircularIndicator,
      @NonNull SwipeRefreshLayout swipeRefreshAvatar, @NonNull ShapeableImageView userAvatar1,
      @NonNull ShapeableImageView userAvatar10, @NonNull ShapeableImageView userAvatar11,
      @NonNull ShapeableImageView userAvatar2, @NonNull ShapeableImageView userAvatar3,
      @NonNull ShapeableImageView userAvatar4, @NonNull ShapeableImageView userAvatar5,
      @NonNull ShapeableImageView userAvatar6, @NonNull ShapeableImageView userAvatar7,
      @NonNull ShapeableImageView userAvatar8, @NonNull ShapeableImageView userAvatar9) {
    this.rootView = rootView;
    this.editFab = editFab;
    this.errorStatus = errorStatus;
    this.loadingCircularIndicator = loadingCircularIndicator;
    this.swipeRefreshAvatar = swipeRefreshAvatar;
    this.userAvatar1 = userAvatar1;
    this.userAvatar10 = userAvatar10;
    this.userAvatar11 = userAvatar11;
    this.userAvatar2 = userAvatar2;
    this.userAvatar3 = userAvatar3;
    this.userAvatar4 = userAvatar4;
    this.userAvatar5 = userAvatar5;
    this.userAvatar6 = userAvatar6;
    this.userAvatar7 = userAvatar7;
    this.userAvatar8 = userAvatar8;
    this.userAvatar9 = userAvatar9;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params and never attaches. addView does the
   * attaching, and it needs parent to be non-null whenever attachToParent is true.
   */
  @NonNull
  public static FragmentAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run edit_fab, error_status, loading_circular_indicator, then the avatars as 1, 10, 11,
   * 2 through 9. If avatars 2 and 10 are both missing, the exception names user_avatar_10, because
   * it is checked earlier.
   */
  @NonNull
  public static FragmentAvatarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.edit_fab;
      FloatingActionButton editFab = ViewBindings.findChildViewById(rootView, id);
      if (editFab == null) {
        break missingId;
      }

      id = R.id.error_status;
      MaterialTextView errorStatus = ViewBindings.findChildViewById(rootView, id);
      if (errorStatus == null) {
        break missingId;
      }

      id = R.id.loading_circular_indicator;
      CircularProgressIndicator loadingCircularIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingCircularIndicator == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it needs no lookup and can never be reported
      // missing. A root of any other type throws ClassCastException here, before any avatar is
      // checked.
      SwipeRefreshLayout swipeRefreshAvatar = (SwipeRefreshLayout) rootView;

      id = R.id.user_avatar_1;
      ShapeableImageView userAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar1 == null) {
        break missingId;
      }

      id = R.id.user_avatar_10;
      ShapeableImageView userAvatar10 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar10 == null) {
        break missingId;
      }

      id = R.id.user_avatar_11;
      ShapeableImageView userAvatar11 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar11 == null) {
        break missingId;
      }

      id = R.id.user_avatar_2;
      ShapeableImageView userAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar2 == null) {
        break missingId;
      }

      id = R.id.user_avatar_3;
      ShapeableImageView userAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar3 == null) {
        break missingId;
      }

      id = R.id.user_avatar_4;
      ShapeableImageView userAvatar4 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar4 == null) {
        break missingId;
      }

      id = R.id.user_avatar_5;
      ShapeableImageView userAvatar5 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar5 == null) {
        break missingId;
      }

      id = R.id.user_avatar_6;
      ShapeableImageView userAvatar6 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar6 == null) {
        break missingId;
      }

      id = R.id.user_avatar_7;
      ShapeableImageView userAvatar7 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar7 == null) {
        break missingId;
      }

      id = R.id.user_avatar_8;
      ShapeableImageView userAvatar8 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar8 == null) {
        break missingId;
      }

      id = R.id.user_avatar_9;
      ShapeableImageView userAvatar9 = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar9 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as swipeRefreshAvatar. Both are cast
      // from the same reference, so getRoot() == swipeRefreshAvatar.
      return new FragmentAvatarBinding((SwipeRefreshLayout) rootView, editFab, errorStatus,
          loadingCircularIndicator, swipeRefreshAvatar, userAvatar1, userAvatar10, userAvatar11,
          userAvatar2, userAvatar3, userAvatar4, userAvatar5, userAvatar6, userAvatar7, userAvatar8,
          userAvatar9);
    }
    // id holds the lookup that failed, so its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
