/*
 * Gives typed access to one attempt_row layout: a pie chart, eight text views and an optional
 * separator. bind looks up the nine required children in order and throws naming the first one
 * absent. The separator is then fetched without any check, so it may be null. Both inflate
 * overloads end in bind, and the result holds every reference immutably.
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
import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.textview.MaterialTextView;

public final class AttemptRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PieChart chartPie;

  @NonNull
  public final MaterialTextView progressFullName;

  @NonNull
  public final MaterialTextView progressRowActivityName;

  @NonNull
  public final MaterialTextView progressRowClasses;

  @NonNull
  public final MaterialTextView progressRowDate;

  @NonNull
  public final MaterialTextView progressRowModuleName;

  @NonNull
  public final MaterialTextView progressRowPackageTitle;

  @NonNull
  public final MaterialTextView progressRowSkillType;

  @NonNull
  public final MaterialTextView progressValue;

  /**
   * Null whenever the inflated layout has no view with the separator ID, so callers must check it
   * before use.
   */
  @Nullable
  public final View separator;

  private AttemptRowBinding(@NonNull View rootView, @NonNull PieChart chartPie,
      @NonNull MaterialTextView progressFullName,
      @NonNull MaterialTextView progressRowActivityName,
      @NonNull MaterialTextView progressRowClasses, @NonNull MaterialTextView progressRowDate,
      @NonNull MaterialTextView progressRowModuleName,
      @NonNull MaterialTextView progressRowPackageTitle,
      @NonNull MaterialTextView progressRowSkillType,
      @NonNull MaterialTextView progressValue, @Nullable View separator) {
    this.rootView = rootView;
    this.chartPie = chartPie;
    this.progressFullName = progressFullName;
    this.progressRowActivityName = progressRowActivityName;
    this.progressRowClasses = progressRowClasses;
    this.progressRowDate = progressRowDate;
    this.progressRowModuleName = progressRowModuleName;
    this.progressRowPackageTitle = progressRowPackageTitle;
    this.progressRowSkillType = progressRowSkillType;
    this.progressValue = progressValue;
    this.separator = separator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttemptRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttemptRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the row's own root for bind. If attachToParent is true, parent
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.attempt_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttemptRowBinding bind(@NonNull View rootView) {
    int id;
    // The nine required lookups set id before searching, so a break leaves the failed ID behind.
    // Later lookups after a failure are skipped.
    missingId: {
      id = R.id.chart_pie;
      PieChart chartPie = ViewBindings.findChildViewById(rootView, id);
      if (chartPie == null) {
        break missingId;
      }

      id = R.id.progress_full_name;
      MaterialTextView progressFullName = ViewBindings.findChildViewById(rootView, id);
      if (progressFullName == null) {
        break missingId;
      }

      id = R.id.progress_row_activity_name;
      MaterialTextView progressRowActivityName = ViewBindings.findChildViewById(rootView, id);
      if (progressRowActivityName == null) {
        break missingId;
      }

      id = R.id.progress_row_classes;
      MaterialTextView progressRowClasses = ViewBindings.findChildViewById(rootView, id);
      if (progressRowClasses == null) {
        break missingId;
      }

      id = R.id.progress_row_date;
      MaterialTextView progressRowDate = ViewBindings.findChildViewById(rootView, id);
      if (progressRowDate == null) {
        break missingId;
      }

      id = R.id.progress_row_module_name;
      MaterialTextView progressRowModuleName = ViewBindings.findChildViewById(rootView, id);
      if (progressRowModuleName == null) {
        break missingId;
      }

      id = R.id.progress_row_package_title;
      MaterialTextView progressRowPackageTitle = ViewBindings.findChildViewById(rootView, id);
      if (progressRowPackageTitle == null) {
        break missingId;
      }

      id = R.id.progress_row_skill_type;
      MaterialTextView progressRowSkillType = ViewBindings.findChildViewById(rootView, id);
      if (progressRowSkillType == null) {
        break missingId;
      }

      id = R.id.progress_value;
      MaterialTextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      // The separator is optional and may be absent from some layout variants.
      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);

      // The separator lookup never assigned id or broke out. Its absence cannot reach the throw
      // below and is simply stored as null.
      return new AttemptRowBinding(rootView, chartPie, progressFullName, progressRowActivityName,
          progressRowClasses, progressRowDate, progressRowModuleName, progressRowPackageTitle,
          progressRowSkillType, progressValue, separator);
    }
    // For example, if chart_pie through progress_row_skill_type are all found but progress_value
    // is not, id holds R.id.progress_value, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
