/*
 * Item decoration that gives every RecyclerView item the same gap above it and to its right, using
 * the value passed to the constructor; the left and bottom offsets stay as the base call leaves
 * them.
 */
package com.template.base.module.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = this.space;
        outRect.right = this.space;
    }
}
