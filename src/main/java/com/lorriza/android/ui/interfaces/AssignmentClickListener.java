/*
 * Callbacks for Assignment rows, each with a position: a link action, and a more-button action
 * that also receives the View and the teacher-or-admin flag.
 */
package com.lorriza.android.ui.interfaces;

import android.view.View;

import com.lorriza.android.data.remote.model.packageService.Assignment;

public interface AssignmentClickListener {
    void onLinkClickListener(Assignment element, int position);
    void onMoreButtonClickListener(View view, Assignment element, int position, boolean isTeacherOrAdmin);
}
