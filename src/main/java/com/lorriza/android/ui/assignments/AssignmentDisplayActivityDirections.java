/*
 * Exposes the global navigation to the login fragment by delegating to the graph-wide directions.
 * The private constructor means the class is used only through its static method.
 */
package com.lorriza.android.ui.assignments;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lorriza.android.MainAppNavGraphDirections;

public class AssignmentDisplayActivityDirections {
    private AssignmentDisplayActivityDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalLoginFragment() {
        return MainAppNavGraphDirections.actionGlobalLoginFragment();
    }
}
