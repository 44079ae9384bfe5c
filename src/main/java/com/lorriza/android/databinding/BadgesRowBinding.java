/*
 * Binds the badges_row layout to typed fields for its image, text and title views, so callers
 * reach those children without doing their own lookups. Either inflate overload builds the view
 * tree and hands it to bind. bind can also take a root that was inflated elsewhere. It finds each
 * required child by id and returns one holder whose fields are fixed at construction. A missing
 * child stops binding with a NullPointerException naming that id, and the root must be a
 * ConstraintLayout or the cast fails.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class BadgesRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView badgeImage;

  @NonNull
  public final MaterialTextView badgeText;

  @NonNull
  public final MaterialTextView badgeTitle;

  private BadgesRowBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView badgeImage,
      @NonNull MaterialTextView badgeText, @NonNull MaterialTextView badgeTitle) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.badgeText = badgeText;
    this.badgeTitle = badgeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgesRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadgesRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without attaching it. Attaching is done below only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.badges_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadgesRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.badge_image;
      ShapeableImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.badge_text;
      MaterialTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.badge_title;
      MaterialTextView badgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (badgeTitle == null) {
        break missingId;
      }

      return new BadgesRowBinding((ConstraintLayout) rootView, badgeImage, badgeText, badgeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
