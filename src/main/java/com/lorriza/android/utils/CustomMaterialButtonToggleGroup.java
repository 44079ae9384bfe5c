package com.lorriza.android.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Toggle group holding the role buttons of sign-up step three. SignUpStepThree shows and hides
 * the buttons by role set and listens to each button's own checked state.
 */
public class CustomMaterialButtonToggleGroup extends MaterialButtonToggleGroup {

    public CustomMaterialButtonToggleGroup(Context context) {
        super(context);
    }

    public CustomMaterialButtonToggleGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMaterialButtonToggleGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
