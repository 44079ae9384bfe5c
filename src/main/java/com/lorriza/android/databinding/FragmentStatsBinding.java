/*
 * Wraps the fragment_stats layout so that its ten child views can be reached through typed final
 * fields instead of repeated id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up each child under that root, stops at the first id it cannot
 * find, and otherwise passes every view to the private constructor. An instance only exists once
 * all views were found, so its fields are never null and never change after construction.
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

public final class FragmentStatsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView backgroundImageViewElecs;

  @NonNull
  public final ShapeableImageView backgroundImageViewStars;

  @NonNull
  public final MaterialTextView elecCounter;

  @NonNull
  public final MaterialCardView elecsCard;

  @NonNull
  public final ShapeableImageView iconElecs;

  @NonNull
  public final ShapeableImageView iconStars;

  @NonNull
  public final MaterialTextView starCounter;

  @NonNull
  public final MaterialCardView starsCard;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialTextView titleElecs;

  private FragmentStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView backgroundImageViewElecs,
      @NonNull ShapeableImageView backgroundImageViewStars,
      @NonNull MaterialTextView elecCounter, @NonNull MaterialCardView elecsCard,
      @NonNull ShapeableImageView iconElecs, @NonNull ShapeableImageView iconStars,
      @NonNull MaterialTextView starCounter, @NonNull MaterialCardView starsCard,
      @NonNull MaterialTextView title, @NonNull MaterialTextView titleElecs) {
    this.rootView = rootView;
    this.backgroundImageViewElecs = backgroundImageViewElecs;
    this.backgroundImageViewStars = backgroundImageViewStars;
    this.elecCounter = elecCounter;
    this.elecsCard = elecsCard;
    this.iconElecs = iconElecs;
    this.iconStars = iconStars;
    this.starCounter = starCounter;
    this.starsCard = starsCard;
    this.title = title;
    this.titleElecs = titleElecs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent to build layout params from, and the
   * root is left unattached for the caller to place.
   */
  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent, while parent still shapes the root's layout params. Attaching is done by hand below,
    // so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as its root is a ConstraintLayout
   * holding every id below; the cast at the end throws ClassCastException for any other root type.
   */
  @NonNull
  public static FragmentStatsBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first is reported.
      // If elec_counter and title were both absent, the first two lookups succeed, the third
      // breaks out with id still set to R.id.elec_counter, and the message names that one.
      id = R.id.background_imageView_elecs;
      ShapeableImageView backgroundImageViewElecs = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageViewElecs == null) {
        break missingId;
      }

      id = R.id.background_imageView_stars;
      ShapeableImageView backgroundImageViewStars = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageViewStars == null) {
        break missingId;
      }

      id = R.id.elec_counter;
      MaterialTextView elecCounter = ViewBindings.findChildViewById(rootView, id);
      if (elecCounter == null) {
        break missingId;
      }

      id = R.id.elecs_card;
      MaterialCardView elecsCard = ViewBindings.findChildViewById(rootView, id);
      if (elecsCard == null) {
        break missingId;
      }

      id = R.id.icon_elecs;
      ShapeableImageView iconElecs = ViewBindings.findChildViewById(rootView, id);
      if (iconElecs == null) {
        break missingId;
      }

      id = R.id.icon_stars;
      ShapeableImageView iconStars = ViewBindings.findChildViewById(rootView, id);
      if (iconStars == null) {
        break missingId;
      }

      id = R.id.star_counter;
      MaterialTextView starCounter = ViewBindings.findChildViewById(rootView, id);
      if (starCounter == null) {
        break missingId;
      }

      id = R.id.stars_card;
      MaterialCardView starsCard = ViewBindings.findChildViewById(rootView, id);
      if (starsCard == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_elecs;
      MaterialTextView titleElecs = ViewBindings.findChildViewById(rootView, id);
      if (titleElecs == null) {
        break missingId;
      }

      return new FragmentStatsBinding((ConstraintLayout) rootView, backgroundImageViewElecs,
          backgroundImageViewStars, elecCounter, elecsCard, iconElecs, iconStars, starCounter,
          starsCard, title, titleElecs);
    }
    // The name has the package:type/entry form, e.g. "com.lorriza.android:id/title",
    // which is easier to trace than the raw int id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as an exception that names the id, rather than as a null field
    // found later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
