/*
 * RecyclerView that, each time scrolling settles, finds the child under its own centre point and
 * reports that view and its adapter position to one listener.
 */
package com.template.base.module.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal gallery that tells which item is in the middle whenever scrolling stops.
 */
public class GalleryRecyclerView extends RecyclerView {

    public interface OnItemScrollChangeListener {
        void onItemScrollChange(View view, int position);
    }

    private OnItemScrollChangeListener itemScrollChangeListener;

    public GalleryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state counts, so a drag or fling in progress reports nothing.
                if (newState != SCROLL_STATE_IDLE || itemScrollChangeListener == null) return;
                // When items leave gaps, the centre point may hit no child, and then nothing is
                // reported.
                View center = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
                if (center != null) {
                    // The position can be NO_POSITION (-1) if the item's data changed after the
                    // last layout.
                    itemScrollChangeListener.onItemScrollChange(center, getChildAdapterPosition(center));
                }
            }
        });
    }

    public void setOnItemScrollChangeListener(OnItemScrollChangeListener listener) {
        itemScrollChangeListener = listener;
    }
}
