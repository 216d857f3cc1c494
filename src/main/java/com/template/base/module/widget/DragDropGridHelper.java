/*
 * ItemTouchHelper callback for drag reordering in a BaseQuickAdapter grid. Items drag in four
 * directions and swiping is off. Each onMove step reorders the adapter's data list and notifies
 * the adapter, so the views follow the data.
 */
package com.template.base.module.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;

/**
 * Lets the items of a grid be dragged to another place; the adapter's data follows.
 */
public class DragDropGridHelper extends ItemTouchHelper.Callback {
    private final BaseQuickAdapter<?, ?> adapter;

    public DragDropGridHelper(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
        int fromPosition = from.getBindingAdapterPosition();
        int toPosition = to.getBindingAdapterPosition();
        // Refuses the step while either holder has no adapter position (-1 during layout changes)
        // or the target lies past the end of the data.
        if (fromPosition < 0 || toPosition < 0 || toPosition >= adapter.getData().size()) {
            return false;
        }
        // Adjacent swaps act like a remove followed by an insert. For example, moving 1 to 4 in
        // [A,B,C,D,E] gives [A,C,D,E,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(adapter.getData(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapter.getData(), i, i - 1);
            }
        }
        // notifyItemMoved describes that same remove-and-insert change, so the grid animates the
        // move without a full rebind.
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
