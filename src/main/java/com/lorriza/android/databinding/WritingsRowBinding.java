/*
 * Binds the writings_row layout, a MaterialCardView root, to seven required children: three
 * MaterialTextViews and four ShapeableImageViews (more, stateMark, stateView, stateWrite). Both
 * inflate overloads end in bind. bind finds each child in a fixed order and constructs the binding
 * only once all are present. A missing child stops the search and raises a NullPointerException
 * whose message carries that child's resource name.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class WritingsRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the card that contains every bound child.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView className;

  @NonNull
  public final MaterialTextView essayDate;

  @NonNull
  public final ShapeableImageView more;

  @NonNull
  public final ShapeableImageView stateMark;

  @NonNull
  public final ShapeableImageView stateView;

  @NonNull
  public final ShapeableImageView stateWrite;

  @NonNull
  public final MaterialTextView title;

  private WritingsRowBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView className, @NonNull MaterialTextView essayDate,
      @NonNull ShapeableImageView more, @NonNull ShapeableImageView stateMark,
      @NonNull ShapeableImageView stateView, @NonNull ShapeableImageView stateWrite,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.className = className;
    this.essayDate = essayDate;
    this.more = more;
    this.stateMark = stateMark;
    this.stateView = stateView;
    this.stateWrite = stateWrite;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WritingsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WritingsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params. Attaching is done below on request, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.writings_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WritingsRowBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on a break it holds the failing ID. For instance, with
    // stateMark missing the message names stateMark, and stateView, stateWrite and title are not
    // searched.
    int id;
    missingId: {
      id = R.id.class_name;
      MaterialTextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.essay_date;
      MaterialTextView essayDate = ViewBindings.findChildViewById(rootView, id);
      if (essayDate == null) {
        break missingId;
      }

      id = R.id.more;
      ShapeableImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.stateMark;
      ShapeableImageView stateMark = ViewBindings.findChildViewById(rootView, id);
      if (stateMark == null) {
        break missingId;
      }

      id = R.id.stateView;
      ShapeableImageView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.stateWrite;
      ShapeableImageView stateWrite = ViewBindings.findChildViewById(rootView, id);
      if (stateWrite == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All seven children are non-null here; the cast requires the root to be a MaterialCardView.
      return new WritingsRowBinding((MaterialCardView) rootView, className, essayDate, more,
          stateMark, stateView, stateWrite, title);
    }
    // Runs only after a break from the block above; the resource name turns the numeric ID into
    // readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
