/*
 * Holds typed references to the views of the progress export dialog layout: a card root with a
 * cancel text, a linear progress indicator and a title text. Callers either inflate the layout,
 * which always ends in bind, or call bind on a view they already have. bind looks up each child by
 * id and builds the holder only when every one is found.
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
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ProgressExportDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView cancelExport;

  @NonNull
  public final LinearProgressIndicator linearProgressBar;

  @NonNull
  public final MaterialTextView progressInfoTitle;

  /**
   * Private, so instances come only from bind, after every reference has passed its null check.
   */
  private ProgressExportDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView cancelExport, @NonNull LinearProgressIndicator linearProgressBar,
      @NonNull MaterialTextView progressInfoTitle) {
    this.rootView = rootView;
    this.cancelExport = cancelExport;
    this.linearProgressBar = linearProgressBar;
    this.progressInfoTitle = progressInfoTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressExportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressExportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater take layout params from the parent
    // without adding the view; the addView below attaches it only on request, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_export_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressExportDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Each lookup sets id before searching, so on a break id names the view that failed; for
    // example, if the progress bar is absent, id is still R.id.linear_progressBar and the message
    // ends with that entry's resource name.
    missingId: {
      id = R.id.cancel_export;
      MaterialTextView cancelExport = ViewBindings.findChildViewById(rootView, id);
      if (cancelExport == null) {
        break missingId;
      }

      id = R.id.linear_progressBar;
      LinearProgressIndicator linearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressBar == null) {
        break missingId;
      }

      id = R.id.progress_info_title;
      MaterialTextView progressInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressInfoTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new ProgressExportDialogBinding((MaterialCardView) rootView, cancelExport,
          linearProgressBar, progressInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
