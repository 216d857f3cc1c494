/*
 * Works out each cell's offsets from its adapter position alone, so it assumes every item spans
 * exactly one column.
 */
package com.template.base.module.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: columnSpacing between columns, rowSpacing between rows,
 * none at the edges.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int columnSpacing;
    private final int rowSpacing;

    public GridSpaceItemDecoration(int spanCount, int columnSpacing, int rowSpacing) {
        this.spanCount = spanCount;
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Column c gets left = c·s/n and right = s−(c+1)·s/n, so each pair of neighbouring cells
        // sums to s. For example, with n=3 and s=30, the columns get 0/20, 10/10 and 20/0.
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        // Every row after the first gets rowSpacing above it; no bottom offset is set.
        outRect.top = position >= spanCount ? rowSpacing : 0;
    }
}
