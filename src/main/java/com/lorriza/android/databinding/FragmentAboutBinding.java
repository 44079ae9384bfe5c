/*
 * Binds the fragment_about layout to final public fields: a ConstraintLayout containing a scroll
 * view, a linear layout, two text views, three shapeable image views and one loosely typed
 * progress view. Callers inflate through either overload, which sends the new root to bind. bind
 * resolves all eight children in field order and returns a binding only when every one is found. A
 * missing child stops the search at once and raises a NullPointerException carrying that child's
 * resource name.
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

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView aboutPolicy;

  @NonNull
  public final MaterialTextView aboutTitle;

  @NonNull
  public final ShapeableImageView imageViewPlaceholder;

  @NonNull
  public final ShapeableImageView kiteLogo;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ShapeableImageView navigateUp;

  /**
   * Declared as plain View, so the lookup accepts whatever view type the layout uses under
   * progress_circular. Callers that need progress-bar methods must cast it themselves.
   */
  @NonNull
  public final View progressCircular;

  /**
   * Kept as NestedScrollView so scrolling methods are available without casting.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private FragmentAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView aboutPolicy, @NonNull MaterialTextView aboutTitle,
      @NonNull ShapeableImageView imageViewPlaceholder, @NonNull ShapeableImageView kiteLogo,
      @NonNull LinearLayout linear, @NonNull ShapeableImageView navigateUp,
      @NonNull View progressCircular, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.aboutPolicy = aboutPolicy;
    this.aboutTitle = aboutTitle;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.kiteLogo = kiteLogo;
    this.linear = linear;
    this.navigateUp = navigateUp;
    this.progressCircular = progressCircular;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container; the result is detached and its root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflater attaching is always off, so this call returns the layout root itself. addView below
    // does the attaching and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups share one exit, and id is updated before each search, so after a break it
    // identifies the first missing child. For example, absent about_title and scrollView yield a
    // message about about_title alone.
    missingId: {
      id = R.id.about_policy;
      MaterialTextView aboutPolicy = ViewBindings.findChildViewById(rootView, id);
      if (aboutPolicy == null) {
        break missingId;
      }

      id = R.id.about_title;
      MaterialTextView aboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutTitle == null) {
        break missingId;
      }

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

      id = R.id.progress_circular;
      // Assigned to View, the most general type, so this lookup fails only when no descendant
      // carries the id.
      View progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only if all eight children resolved; the root cast to ConstraintLayout throws if
      // the root passed in is of a different type.
      return new FragmentAboutBinding((ConstraintLayout) rootView, aboutPolicy, aboutTitle,
          imageViewPlaceholder, kiteLogo, linear, navigateUp, progressCircular, scrollView);
    }
    // Puts the resource name rather than the integer id in the message, so the failure points at
    // the layout entry by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
