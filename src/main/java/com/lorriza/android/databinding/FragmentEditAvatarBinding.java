/*
 * Gives typed access to seventeen views of the fragment_edit_avatar layout. These are a
 * RecyclerView, a TabLayout, an extended floating action button, a Guideline, a progress
 * indicator, a text view and eleven ShapeableImageViews numbered one to eleven. Callers go through
 * inflate, which inflates the layout and hands its root to bind. bind resolves every id in a fixed
 * order and either builds the instance or throws, naming the first missing view. Nothing is kept
 * beyond the final fields, so each inflate or bind call yields a new object over the views it was
 * given.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentEditAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView avatarPartsRecyclerView;

  @NonNull
  public final ExtendedFloatingActionButton extendedFab;

  /**
   * A Guideline is a ConstraintLayout helper view with no drawn content, yet it is bound like the
   * others and must be present in the tree.
   */
  @NonNull
  public final Guideline guidelineSeparator;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final MaterialTextView status;

  @NonNull
  public final TabLayout tabLayoutThemes;

  /**
   * The eleven avatar images are separate fields rather than an array, so code that treats them as
   * a set has to gather them itself.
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
   * Parameters follow the same sequence as the lookups in bind, where userAvatar10 and
   * userAvatar11 come before userAvatar2; because the eleven image parameters share one type, a
   * swapped argument still compiles, so positions must match exactly.
   */
  private FragmentEditAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView avatarPartsRecyclerView,
      @NonNull ExtendedFloatingActionButton extendedFab, @NonNull Guideline guidelineSeparator,
      @NonNull CircularProgressIndicator loading, @NonNull MaterialTextView status,
      @NonNull TabLayout tabLayoutThemes, @NonNull ShapeableImageView userAvatar1,
      @NonNull ShapeableImageView userAvatar10, @NonNull ShapeableImageView userAvatar11,
      @NonNull ShapeableImageView userAvatar2, @NonNull ShapeableImageView userAvatar3,
      @NonNull ShapeableImageView userAvatar4, @NonNull ShapeableImageView userAvatar5,
      @NonNull ShapeableImageView userAvatar6, @NonNull ShapeableImageView userAvatar7,
      @NonNull ShapeableImageView userAvatar8, @NonNull ShapeableImageView userAvatar9) {
    this.rootView = rootView;
    this.avatarPartsRecyclerView = avatarPartsRecyclerView;
    this.extendedFab = extendedFab;
    this.guidelineSeparator = guidelineSeparator;
    this.loading = loading;
    this.status = status;
    this.tabLayoutThemes = tabLayoutThemes;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), giving a root with no parent and no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToParent false in this call makes the inflater return the layout root itself;
    // asking it to attach would return parent instead.
    View root = inflater.inflate(R.layout.fragment_edit_avatar, parent, false);
    // Requires a non-null parent when true; with null, addView throws NullPointerException, and if
    // bind later fails the root stays added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null, and the labeled break jumps past the return with id still
    // set; for example, if user_avatar_2 is missing, the nine views before it were found, id is
    // R.id.user_avatar_2, and the last seven are skipped.
    missingId: {
      id = R.id.avatar_parts_recycler_view;
      RecyclerView avatarPartsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (avatarPartsRecyclerView == null) {
        break missingId;
      }

      id = R.id.extended_fab;
      ExtendedFloatingActionButton extendedFab = ViewBindings.findChildViewById(rootView, id);
      if (extendedFab == null) {
        break missingId;
      }

      id = R.id.guideline_separator;
      Guideline guidelineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSeparator == null) {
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

      id = R.id.tab_layout_themes;
      TabLayout tabLayoutThemes = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutThemes == null) {
        break missingId;
      }

      // Avatar ids are checked as 1, 10, 11, then 2 through 9, so when several avatars are missing
      // the error names the first in this order, not the lowest number.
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

      // All seventeen references are non-null by now; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentEditAvatarBinding((ConstraintLayout) rootView, avatarPartsRecyclerView,
          extendedFab, guidelineSeparator, loading, status, tabLayoutThemes, userAvatar1,
          userAvatar10, userAvatar11, userAvatar2, userAvatar3, userAvatar4, userAvatar5, userAvatar6,
          userAvatar7, userAvatar8, userAvatar9);
    }
    // getResourceName expands the failed id into package:type/entry form for the message, such as
    // com.lorriza.android:id/user_avatar_2.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with any view left unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
