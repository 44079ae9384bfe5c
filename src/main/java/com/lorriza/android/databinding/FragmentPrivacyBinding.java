/*
 * Holds typed references to eight views of the fragment_privacy layout, whose root is a
 * ConstraintLayout: images, two text views, a linear container, a progress bar and a nested scroll
 * view. An instance comes from inflating the layout through either inflate overload, or from bind
 * on an existing view. bind resolves the children by id in a fixed order and throws with the first
 * missing id's name, so a binding exists only when all eight views were found.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageViewPlaceholder;

  @NonNull
  public final ShapeableImageView kiteLogo;

  /**
   * Only the reference is recorded; the binding says nothing about which views sit inside this
   * layout.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ShapeableImageView navigateUp;

  @NonNull
  public final MaterialTextView privacyPolicy;

  @NonNull
  public final MaterialTextView privacyTitle;

  @NonNull
  public final ProgressBar progressCircular;

  /**
   * Although it is a scrolling container, it is a child found by id rather than the root; the root
   * stays the ConstraintLayout returned by getRoot.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private FragmentPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageViewPlaceholder, @NonNull ShapeableImageView kiteLogo,
      @NonNull LinearLayout linear, @NonNull ShapeableImageView navigateUp,
      @NonNull MaterialTextView privacyPolicy, @NonNull MaterialTextView privacyTitle,
      @NonNull ProgressBar progressCircular, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.kiteLogo = kiteLogo;
    this.linear = linear;
    this.navigateUp = navigateUp;
    this.privacyPolicy = privacyPolicy;
    this.privacyTitle = privacyTitle;
    this.progressCircular = progressCircular;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, cast to ConstraintLayout; it is the same object on
    // every call.
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment so that bind always receives the layout's own root, not the
    // parent that the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing breaks out with its id.
    int id;
    // Eight lookups run from image_view_placeholder to scrollView. A layout lacking both kite_logo
    // and scrollView reports only kite_logo.
    missingId: {
      id = R.id.image_view_placeholder;
      ShapeableImageView imageViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPlaceholder == null) {
        break missingId;
      }

      id = R.id.kite_logo;
      ShapeableImageView kiteLogo = ViewBindings.findChildViewById(rootView, id);
      if (kiteLogo == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.navigate_up;
      ShapeableImageView navigateUp = ViewBindings.findChildViewById(rootView, id);
      if (navigateUp == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      MaterialTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      MaterialTextView privacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so this id must belong to a descendant; the
      // root itself is not matched even if it carries the id.
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new FragmentPrivacyBinding((ConstraintLayout) rootView, imageViewPlaceholder, kiteLogo,
          linear, navigateUp, privacyPolicy, privacyTitle, progressCircular, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
