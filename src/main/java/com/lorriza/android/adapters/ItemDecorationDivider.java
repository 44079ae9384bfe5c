/*
 * Paints the theme's list divider under chosen rows of a RecyclerView. The constructor reads the
 * listDivider drawable once. On each draw pass, onDraw takes every attached child's layout
 * position and, when that position is in the given set, paints the divider starting just below the
 * child's bottom margin, the drawable's intrinsic height tall and as wide as the list minus its
 * horizontal padding.
 */
package com.lorriza.android.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

public class ItemDecorationDivider extends RecyclerView.ItemDecoration {

    /**
     * Layout positions that get a divider underneath. With {0, 3}, dividers appear under the first
     * and fourth rows whenever those rows are attached.
     */
    private final Set<Integer> modules;
    private Drawable mDivider;
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public ItemDecorationDivider(Context context, Set<Integer> modules) {
        this.modules = modules;
        // The TypedArray is recycled right after reading. Only the drawable is kept.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    /**
     * Only onDraw is overridden, so no space is reserved between rows. The divider is drawn before
     * the item views and shares space with whatever lies below the child.
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Walks every attached child, including the first one.
        for(int i = 0; i < childCount; ++i){
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int dividerIndexInAdapter = layoutParams.getViewLayoutPosition();

            // A set holds each number once, so a child matches at most one entry and gets at most
            // one divider.
            for(Integer module : modules){
                if(dividerIndexInAdapter == module){
                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + mDivider.getIntrinsicHeight();
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }
}
