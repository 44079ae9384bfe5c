/*
 * Gives typed access to the progress screen layout: a list of attempts, a circular loading
 * indicator, a pie chart, a filter image, several text views and a swipe-to-refresh container
 * under a constraint layout root. bind checks eight required children in a fixed order and stops
 * at the first one missing. Three others are looked up without a check, so their fields are null
 * when the inflated layout lacks them. inflate always routes through bind, so a returned binding
 * has every non-null field set.
 */
package com.lorriza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorriza.android.R;
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class ProgressFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView attemptRecyclerView;

  @NonNull
  public final CircularProgressIndicator attemptsProgressBar;

  @NonNull
  public final PieChart averageScoreOfAttempts;

  /**
   * Null when the bound layout has no average_text_view; callers must check before use.
   */
  @Nullable
  public final MaterialTextView averageTextView;

  @NonNull
  public final ShapeableImageView filter;

  @NonNull
  public final MaterialTextView message;

  /**
   * Like averageTextView, this may be null; bind stores whatever the lookup returned.
   */
  @Nullable
  public final MaterialTextView progressAverageScoreTextView;

  @NonNull
  public final MaterialTextView progressErrorMessage;

  @NonNull
  public final MaterialTextView progressValue;

  /**
   * Typed as a plain View and may be null, since bind does not check it.
   */
  @Nullable
  public final View separator;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ProgressFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView attemptRecyclerView,
      @NonNull CircularProgressIndicator attemptsProgressBar,
      @NonNull PieChart averageScoreOfAttempts, @Nullable MaterialTextView averageTextView,
      @NonNull ShapeableImageView filter, @NonNull MaterialTextView message,
      @Nullable MaterialTextView progressAverageScoreTextView,
      @NonNull MaterialTextView progressErrorMessage, @NonNull MaterialTextView progressValue,
      @Nullable View separator, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.attemptRecyclerView = attemptRecyclerView;
    this.attemptsProgressBar = attemptsProgressBar;
    this.averageScoreOfAttempts = averageScoreOfAttempts;
    this.averageTextView = averageTextView;
    this.filter = filter;
    this.message = message;
    this.progressAverageScoreTextView = progressAverageScoreTextView;
    this.progressErrorMessage = progressErrorMessage;
    this.progressValue = progressValue;
    this.separator = separator;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the view joins it through the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.progress_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below;
    // optional views may stay null.
    int id;
    // Order matters for the report: the first absent required view ends the search, so if both
    // filter and message are missing, the error names filter.
    missingId: {
      id = R.id.attempt_recycler_view;
      RecyclerView attemptRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (attemptRecyclerView == null) {
        break missingId;
      }

      id = R.id.attempts_progressBar;
      CircularProgressIndicator attemptsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (attemptsProgressBar == null) {
        break missingId;
      }

      id = R.id.average_score_of_attempts;
      PieChart averageScoreOfAttempts = ViewBindings.findChildViewById(rootView, id);
      if (averageScoreOfAttempts == null) {
        break missingId;
      }

      // Optional lookup: id is not updated and no break follows, so a missing view leaves this
      // local null and a later failure still reports the right required id.
      MaterialTextView averageTextView = ViewBindings.findChildViewById(rootView,
          R.id.average_text_view);

      id = R.id.filter;
      ShapeableImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      MaterialTextView progressAverageScoreTextView = ViewBindings.findChildViewById(rootView,
          R.id.progress_average_score_text_view);

      id = R.id.progress_error_message;
      MaterialTextView progressErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressErrorMessage == null) {
        break missingId;
      }

      id = R.id.progress_value;
      MaterialTextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      // Also optional; a null separator is passed straight to the constructor.
      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // rather than the missing-view error.
      return new ProgressFragmentBinding((ConstraintLayout) rootView, attemptRecyclerView,
          attemptsProgressBar, averageScoreOfAttempts, averageTextView, filter, message,
          progressAverageScoreTextView, progressErrorMessage, progressValue, separator,
          swipeRefresh);
    }
    // Resolves the failing id to its full resource name; for example, a missing swipe refresh
    // layout yields a message ending in id/swipeRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
