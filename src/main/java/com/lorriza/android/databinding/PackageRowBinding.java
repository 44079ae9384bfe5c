/*
 * Holds typed references to the views of the package_row layout, a ConstraintLayout with text,
 * icon, progress-indicator and constraint-helper children. inflate builds the tree and hands it to
 * bind. bind resolves sixteen required views in order, plus four optional ones (barrier,
 * guidelineSeparator, imageViewPlaceholder and updateIcon) that may come back null. A missing
 * required view stops the lookup and raises a NullPointerException with its resource name;
 * otherwise the private constructor stores all twenty references plus the root. Callers must
 * null-check the four @Nullable fields before using them.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class PackageRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with id barrier; bind does not treat its absence as
   * an error.
   */
  @Nullable
  public final Barrier barrier;

  @NonNull
  public final ShapeableImageView cancelPackageDownload;

  @NonNull
  public final ShapeableImageView deleteIcon;

  @NonNull
  public final ShapeableImageView downloadIcon;

  @NonNull
  public final LinearProgressIndicator downloadProgressIndicator;

  /**
   * Like barrier and imageViewPlaceholder, this stays null if the layout lacks
   * guideline_separator.
   */
  @Nullable
  public final Guideline guidelineSeparator;

  @Nullable
  public final Placeholder imageViewPlaceholder;

  @NonNull
  public final MaterialTextView packageAuthors;

  @NonNull
  public final MaterialTextView packageDate;

  @NonNull
  public final ShapeableImageView packageDateIcon;

  @NonNull
  public final MaterialTextView packageIsbn;

  @NonNull
  public final MaterialTextView packageLevel;

  @NonNull
  public final CircularProgressIndicator packageLoading;

  @NonNull
  public final ShapeableImageView packagePlaceholder;

  @NonNull
  public final MaterialTextView packageTitle;

  @NonNull
  public final ShapeableImageView readIcon;

  /**
   * Unlike guidelineSeparator, this guideline is required, and bind throws if it is missing.
   */
  @NonNull
  public final Guideline readOnlineHelperGuideline;

  @NonNull
  public final ShapeableImageView readOnlineIcon;

  @NonNull
  public final MaterialTextView readPlatforms;

  /**
   * Null whenever update_icon is not in the inflated layout, so callers must check it before
   * setting listeners or visibility.
   */
  @Nullable
  public final ShapeableImageView updateIcon;

  private PackageRowBinding(@NonNull ConstraintLayout rootView, @Nullable Barrier barrier,
      @NonNull ShapeableImageView cancelPackageDownload, @NonNull ShapeableImageView deleteIcon,
      @NonNull ShapeableImageView downloadIcon,
      @NonNull LinearProgressIndicator downloadProgressIndicator,
      @Nullable Guideline guidelineSeparator, @Nullable Placeholder imageViewPlaceholder,
      @NonNull MaterialTextView packageAuthors, @NonNull MaterialTextView packageDate,
      @NonNull ShapeableImageView packageDateIcon, @NonNull MaterialTextView packageIsbn,
      @NonNull MaterialTextView packageLevel,
      @NonNull CircularProgressIndicator packageLoading,
      @NonNull ShapeableImageView packagePlaceholder, @NonNull MaterialTextView packageTitle,
      @NonNull ShapeableImageView readIcon, @NonNull Guideline readOnlineHelperGuideline,
      @NonNull ShapeableImageView readOnlineIcon,
      @NonNull MaterialTextView readPlatforms, @Nullable ShapeableImageView updateIcon) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cancelPackageDownload = cancelPackageDownload;
    this.deleteIcon = deleteIcon;
    this.downloadIcon = downloadIcon;
    this.downloadProgressIndicator = downloadProgressIndicator;
    this.guidelineSeparator = guidelineSeparator;
    this.imageViewPlaceholder = imageViewPlaceholder;
    this.packageAuthors = packageAuthors;
    this.packageDate = packageDate;
    this.packageDateIcon = packageDateIcon;
    this.packageIsbn = packageIsbn;
    this.packageLevel = packageLevel;
    this.packageLoading = packageLoading;
    this.packagePlaceholder = packagePlaceholder;
    this.packageTitle = packageTitle;
    this.readIcon = readIcon;
    this.readOnlineHelperGuideline = readOnlineHelperGuideline;
    this.readOnlineIcon = readOnlineIcon;
    this.readPlatforms = readPlatforms;
    this.updateIcon = updateIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied as LayoutParams until
    // the caller adds the row to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row root itself, which bind then casts. parent still
    // supplies LayoutParams, and attaching on request needs a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.package_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each required lookup, so a break leaves it on the absent view. For example,
    // with package_date missing, id equals R.id.package_date and the views already found are
    // dropped.
    missingId: {
      // Optional views: may be absent in some layout variants
      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);

      id = R.id.cancel_package_download;
      ShapeableImageView cancelPackageDownload = ViewBindings.findChildViewById(rootView, id);
      if (cancelPackageDownload == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ShapeableImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ShapeableImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.download_progress_indicator;
      LinearProgressIndicator downloadProgressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressIndicator == null) {
        break missingId;
      }

      // These lookups skip both id and the null checks, so a missing guideline_separator or
      // image_view_placeholder leaves the field null instead of ending the bind.
      Guideline guidelineSeparator = ViewBindings.findChildViewById(rootView, R.id.guideline_separator);

      Placeholder imageViewPlaceholder = ViewBindings.findChildViewById(rootView, R.id.image_view_placeholder);

      id = R.id.package_authors;
      MaterialTextView packageAuthors = ViewBindings.findChildViewById(rootView, id);
      if (packageAuthors == null) {
        break missingId;
      }

      id = R.id.package_date;
      MaterialTextView packageDate = ViewBindings.findChildViewById(rootView, id);
      if (packageDate == null) {
        break missingId;
      }

      id = R.id.package_date_icon;
      ShapeableImageView packageDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (packageDateIcon == null) {
        break missingId;
      }

      id = R.id.package_isbn;
      MaterialTextView packageIsbn = ViewBindings.findChildViewById(rootView, id);
      if (packageIsbn == null) {
        break missingId;
      }

      id = R.id.package_level;
      MaterialTextView packageLevel = ViewBindings.findChildViewById(rootView, id);
      if (packageLevel == null) {
        break missingId;
      }

      id = R.id.package_loading;
      CircularProgressIndicator packageLoading = ViewBindings.findChildViewById(rootView, id);
      if (packageLoading == null) {
        break missingId;
      }

      id = R.id.package_placeholder;
      ShapeableImageView packagePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (packagePlaceholder == null) {
        break missingId;
      }

      id = R.id.package_title;
      MaterialTextView packageTitle = ViewBindings.findChildViewById(rootView, id);
      if (packageTitle == null) {
        break missingId;
      }

      id = R.id.read_icon;
      ShapeableImageView readIcon = ViewBindings.findChildViewById(rootView, id);
      if (readIcon == null) {
        break missingId;
      }

      // In contrast to guidelineSeparator above, the absence of this guideline ends the bind here.
      id = R.id.read_online_helper_guideline;
      Guideline readOnlineHelperGuideline = ViewBindings.findChildViewById(rootView, id);
      if (readOnlineHelperGuideline == null) {
        break missingId;
      }

      id = R.id.read_online_icon;
      ShapeableImageView readOnlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (readOnlineIcon == null) {
        break missingId;
      }

      id = R.id.read_platforms;
      MaterialTextView readPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (readPlatforms == null) {
        break missingId;
      }

      // This is the last optional lookup and runs only after every required check has passed, so a
      // missing required view is always reported before this point.
      ShapeableImageView updateIcon = ViewBindings.findChildViewById(rootView, R.id.update_icon);

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new PackageRowBinding((ConstraintLayout) rootView, barrier, cancelPackageDownload,
          deleteIcon, downloadIcon, downloadProgressIndicator, guidelineSeparator,
          imageViewPlaceholder, packageAuthors, packageDate, packageDateIcon, packageIsbn,
          packageLevel, packageLoading, packagePlaceholder, packageTitle, readIcon,
          readOnlineHelperGuideline, readOnlineIcon, readPlatforms, updateIcon);
    }
    // Reached only by a break; getResourceName maps id to its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
