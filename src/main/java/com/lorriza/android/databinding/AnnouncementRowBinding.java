/*
 * Gives typed access to one announcement_row item, whose root is a MaterialCardView. Inside it are
 * an action image, text views for class, level, message and title, and an inner ConstraintLayout.
 * bind resolves these children in a fixed order and returns an immutable holder, or throws with
 * the first missing ID. The inflate overloads only inflate the layout and pass its root to bind.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class AnnouncementRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView announcementAction;

  /**
   * Refers to the same card as rootView; bind takes it from the root rather than searching for a
   * child.
   */
  @NonNull
  public final MaterialCardView announcementCardRoot;

  @NonNull
  public final MaterialTextView announcementClass;

  @NonNull
  public final MaterialTextView announcementLevel;

  @NonNull
  public final MaterialTextView announcementMessage;

  @NonNull
  public final ConstraintLayout announcementRootLayout;

  @NonNull
  public final MaterialTextView announcementTitle;

  private AnnouncementRowBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView announcementAction,
      @NonNull MaterialCardView announcementCardRoot,
      @NonNull MaterialTextView announcementClass, @NonNull MaterialTextView announcementLevel,
      @NonNull MaterialTextView announcementMessage,
      @NonNull ConstraintLayout announcementRootLayout,
      @NonNull MaterialTextView announcementTitle) {
    this.rootView = rootView;
    this.announcementAction = announcementAction;
    this.announcementCardRoot = announcementCardRoot;
    this.announcementClass = announcementClass;
    this.announcementLevel = announcementLevel;
    this.announcementMessage = announcementMessage;
    this.announcementRootLayout = announcementRootLayout;
    this.announcementTitle = announcementTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the card itself, not the parent, which bind needs for its cast.
    // A supplied parent still provides the layout parameters. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.announcement_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out, so later children are never searched,
    // and only one missing ID is ever reported.
    missingId: {
      id = R.id.announcement_action;
      ShapeableImageView announcementAction = ViewBindings.findChildViewById(rootView, id);
      if (announcementAction == null) {
        break missingId;
      }

      // The card root needs no lookup, so id keeps the value of the preceding action lookup. A
      // non-card root throws ClassCastException here.
      MaterialCardView announcementCardRoot = (MaterialCardView) rootView;

      id = R.id.announcement_class;
      MaterialTextView announcementClass = ViewBindings.findChildViewById(rootView, id);
      if (announcementClass == null) {
        break missingId;
      }

      id = R.id.announcement_level;
      MaterialTextView announcementLevel = ViewBindings.findChildViewById(rootView, id);
      if (announcementLevel == null) {
        break missingId;
      }

      id = R.id.announcement_message;
      MaterialTextView announcementMessage = ViewBindings.findChildViewById(rootView, id);
      if (announcementMessage == null) {
        break missingId;
      }

      id = R.id.announcement_root_layout;
      // This inner layout is a separate child found under the card, distinct from the card root
      // held in announcementCardRoot.
      ConstraintLayout announcementRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (announcementRootLayout == null) {
        break missingId;
      }

      id = R.id.announcement_title;
      MaterialTextView announcementTitle = ViewBindings.findChildViewById(rootView, id);
      if (announcementTitle == null) {
        break missingId;
      }

      return new AnnouncementRowBinding((MaterialCardView) rootView, announcementAction,
          announcementCardRoot, announcementClass, announcementLevel, announcementMessage,
          announcementRootLayout, announcementTitle);
    }
    // If, say, announcement_message is absent, the break leaves id at R.id.announcement_message,
    // and the NullPointerException message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
