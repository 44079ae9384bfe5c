/*
 * Wraps the class_results_row layout in one holder with a final field per child. The root is a
 * MaterialCardView holding name, scoreFirst, scoreLatest, textFirst and textLast text views, a
 * separator view and the seeResultsButton image. inflate builds the tree without attaching it
 * unless asked, then bind resolves the seven children by id in a fixed order. The first absent id
 * ends the search, so only that one is reported in the NullPointerException, even when several are
 * missing.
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

public final class ClassResultsRowBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView scoreFirst;

  @NonNull
  public final MaterialTextView scoreLatest;

  @NonNull
  public final ShapeableImageView seeResultsButton;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking the
   * lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final MaterialTextView textFirst;

  @NonNull
  public final MaterialTextView textLast;

  private ClassResultsRowBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView name,
      @NonNull MaterialTextView scoreFirst, @NonNull MaterialTextView scoreLatest,
      @NonNull ShapeableImageView seeResultsButton, @NonNull View separator, @NonNull MaterialTextView textFirst,
      @NonNull MaterialTextView textLast) {
    this.rootView = rootView;
    this.name = name;
    this.scoreFirst = scoreFirst;
    this.scoreLatest = scoreLatest;
    this.seeResultsButton = seeResultsButton;
    this.separator = separator;
    this.textFirst = textFirst;
    this.textLast = textLast;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassResultsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassResultsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps parent only as the source of layout params. Attaching happens afterwards
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.class_results_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassResultsRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the exception can name the missing view.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path,
    // with id still holding the lookup that failed. For example, if scoreLatest is missing, name
    // and scoreFirst succeed, id is left as R.id.scoreLatest, and that name is reported.
    missingId: {
      id = R.id.name;
      MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.scoreFirst;
      MaterialTextView scoreFirst = ViewBindings.findChildViewById(rootView, id);
      if (scoreFirst == null) {
        break missingId;
      }

      id = R.id.scoreLatest;
      MaterialTextView scoreLatest = ViewBindings.findChildViewById(rootView, id);
      if (scoreLatest == null) {
        break missingId;
      }

      id = R.id.see_results_button;
      ShapeableImageView seeResultsButton = ViewBindings.findChildViewById(rootView, id);
      if (seeResultsButton == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textFirst;
      MaterialTextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.textLast;
      MaterialTextView textLast = ViewBindings.findChildViewById(rootView, id);
      if (textLast == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a MaterialCardView.
      return new ClassResultsRowBinding((MaterialCardView) rootView, name, scoreFirst, scoreLatest, seeResultsButton,
          separator, textFirst, textLast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
