/*
 * Wraps the terms screen layout, whose root is a ConstraintLayout, and exposes eight of its
 * descendant views as final fields so callers need no lookups of their own. Both inflate overloads
 * build the tree from R.layout.fragment_terms and pass its root to bind. bind resolves each
 * required id in a fixed order and either returns a fully populated instance or throws. An
 * instance holds no mutable state once it is constructed.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageViewPlaceholder;

  @NonNull
  public final ShapeableImageView kiteLogo;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ShapeableImageView navigateUp;

  /**
   * Typed as a plain View, so only View members such as visibility can be used without a cast;
   * FragmentWritingEditBinding binds the same id as a CircularProgressIndicator.
   */
  @NonNull
  public final View progressCircular;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialTextView termsPolicy;

  @NonNull
  public final MaterialTextView termsTitle;

  private FragmentTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageViewPlaceholder, @NonNull ShapeableImageView kiteLogo,
      @NonNull LinearLayout linear, @NonNull ShapeableImageView navigateUp,
      @NonNull View progressCircular, @NonNull NestedScrollView scrollView,
      @NonNull MaterialTextView termsPolicy, @NonNull MaterialTextView termsTitle) {
    this.rootView = rootView;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.kiteLogo = kiteLogo;
    this.linear = linear;
    this.navigateUp = navigateUp;
    this.progressCircular = progressCircular;
    this.scrollView = scrollView;
    this.termsPolicy = termsPolicy;
    this.termsTitle = termsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than parent;
    // parent still shapes the root's layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView on a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view; if kite_logo is absent, the checks never reach linear and the message reports
    // kite_logo's resource name.
    missingId: {
      id = R.id.image_view_placeholder;
      // The return type is inferred from this variable, so a view with this id but a different
      // widget class throws ClassCastException here instead of yielding null.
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

      id = R.id.progress_circular;
      View progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.terms_policy;
      MaterialTextView termsPolicy = ViewBindings.findChildViewById(rootView, id);
      if (termsPolicy == null) {
        break missingId;
      }

      id = R.id.terms_title;
      MaterialTextView termsTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsTitle == null) {
        break missingId;
      }

      return new FragmentTermsBinding((ConstraintLayout) rootView, imageViewPlaceholder, kiteLogo,
          linear, navigateUp, progressCircular, scrollView, termsPolicy, termsTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
