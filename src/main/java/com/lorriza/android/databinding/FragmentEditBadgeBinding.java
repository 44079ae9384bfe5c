/*
 * Binds eight views of the fragment_edit_badge layout under a ConstraintLayout root: three
 * AutoCompleteTextViews, an image, two text views, a button and a progress indicator. Either
 * inflate overload builds the tree and calls bind. bind resolves each view by id and constructs
 * the object only when all eight exist; otherwise it throws with the missing id's name.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

/**
 * The private constructor means bind is the only source of instances, so every public field is
 * non-null.
 */
public final class FragmentEditBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator assignBadgeLoading;

  @NonNull
  public final MaterialButton assignBtn;

  @NonNull
  public final ShapeableImageView badgeImage;

  @NonNull
  public final MaterialTextView badgeText;

  @NonNull
  public final MaterialTextView badgeTitle;

  @NonNull
  public final AutoCompleteTextView selectBadge;

  @NonNull
  public final AutoCompleteTextView selectSubject;

  @NonNull
  public final AutoCompleteTextView selectUser;

  /**
   * The three AutoCompleteTextView parameters are adjacent and share a type, so only their
   * position separates them; bind must pass selectBadge, selectSubject, then selectUser in that
   * order.
   */
  private FragmentEditBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator assignBadgeLoading, @NonNull MaterialButton assignBtn,
      @NonNull ShapeableImageView badgeImage, @NonNull MaterialTextView badgeText,
      @NonNull MaterialTextView badgeTitle, @NonNull AutoCompleteTextView selectBadge,
      @NonNull AutoCompleteTextView selectSubject, @NonNull AutoCompleteTextView selectUser) {
    this.rootView = rootView;
    this.assignBadgeLoading = assignBadgeLoading;
    this.assignBtn = assignBtn;
    this.badgeImage = badgeImage;
    this.badgeText = badgeText;
    this.badgeTitle = badgeTitle;
    this.selectBadge = selectBadge;
    this.selectSubject = selectSubject;
    this.selectUser = selectUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, producing a detached root without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false in this call so the inflater returns the layout root rather than
    // parent; attaching, if asked, happens below.
    View root = inflater.inflate(R.layout.fragment_edit_badge, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException; if
    // bind then fails, the root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBadgeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks go in field order, each setting id first; if select_subject and select_user are both
    // missing, the break happens at select_subject after six successful lookups and select_user is
    // never tried.
    missingId: {
      id = R.id.assign_badge_loading;
      CircularProgressIndicator assignBadgeLoading = ViewBindings.findChildViewById(rootView, id);
      if (assignBadgeLoading == null) {
        break missingId;
      }

      id = R.id.assign_btn;
      MaterialButton assignBtn = ViewBindings.findChildViewById(rootView, id);
      if (assignBtn == null) {
        break missingId;
      }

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

      id = R.id.select_badge;
      AutoCompleteTextView selectBadge = ViewBindings.findChildViewById(rootView, id);
      if (selectBadge == null) {
        break missingId;
      }

      id = R.id.select_subject;
      AutoCompleteTextView selectSubject = ViewBindings.findChildViewById(rootView, id);
      if (selectSubject == null) {
        break missingId;
      }

      id = R.id.select_user;
      AutoCompleteTextView selectUser = ViewBindings.findChildViewById(rootView, id);
      if (selectUser == null) {
        break missingId;
      }

      // Reached only once all eight lookups returned views; a root that is not a ConstraintLayout
      // makes this cast throw ClassCastException.
      return new FragmentEditBadgeBinding((ConstraintLayout) rootView, assignBadgeLoading,
          assignBtn, badgeImage, badgeText, badgeTitle, selectBadge, selectSubject, selectUser);
    }
    // The message carries the full resource name, for example
    // com.lorriza.android:id/select_subject in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
