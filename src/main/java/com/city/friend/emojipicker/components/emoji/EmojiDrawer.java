/*
 * Builds the panel in code as a vertical column: a RecyclerView grid of the EMOJI array above a
 * single delete key. Taps reach the one EmojiEventListener, which is read at click time. A grid
 * cell passes its emoji string, and the delete key passes a down and an up event of the delete key
 * code. As an InputAwareLayout.InputView, the panel takes the height the layout hands to show, and
 * it is shown or hidden only through its visibility, which isShowing reads back.
 */
package com.city.friend.emojipicker.components.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.city.friend.emojipicker.components.InputAwareLayout;

/**
 * The emoji panel shown in the keyboard's place: a grid of the emoji set and a delete key. A tap hands the
 * emoji, or the delete key's key events, to the listener.
 */
public class EmojiDrawer extends LinearLayout implements InputAwareLayout.InputView {
    /** The emoji set, in the order shown. */
    static final String[] EMOJI = {
            "😀", "😁", "😂", "🤣", "😃", "😄", "😅", "😆", "😉", "😊", "😋", "😎", "😍", "😘", "🥰", "😗",
            "🙂", "🤗", "🤩", "🤔", "🤨", "😐", "😑", "😶", "🙄", "😏", "😣", "😥", "😮", "🤐", "😯", "😪",
            "😫", "😴", "😌", "😛", "😜", "😝", "🤤", "😒", "😓", "😔", "😕", "🙃", "🤑", "😲", "🙁", "😖",
            "😞", "😟", "😤", "😢", "😭", "😦", "😧", "😨", "😩", "😬", "😰", "😱", "😳", "😵", "😡", "😠",
            "👍", "👎", "👏", "🙏", "🤝", "💪", "👌", "✌", "❤", "💔", "🌹", "🎉", "🎁", "☕", "🍺", "🌙"};
    /**
     * Cells per grid row; with the 80 entries of EMOJI that makes 10 full rows.
     */
    private static final int COLUMNS = 8;

    public interface EmojiEventListener {
        void onKeyEvent(KeyEvent keyEvent);

        void onEmojiSelected(String emoji);
    }

    private final RecyclerView grid;
    private EmojiEventListener listener;

    public EmojiDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, COLUMNS));
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Every cell is created blank and gets its emoji in onBindViewHolder; the
                // anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(key(context, "")) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String emoji = EMOJI[position];
                ((TextView) holder.itemView).setText(emoji);
                // The click listener is set again on each bind, so a recycled cell reports the
                // emoji of its current position, not an earlier one.
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onEmojiSelected(emoji);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return EMOJI.length;
            }
        });
        // Height 0 with weight 1 lets the grid take whatever height the delete key leaves, so the
        // key stays visible at any panel height.
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        TextView delete = key(context, "⌫");
        delete.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        delete.setOnClickListener(v -> {
            if (listener != null) {
                // A down and an up event together form one full key press of the delete key code.
                listener.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                listener.onKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
        });
        addView(delete, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shared look of the grid cells and the delete key: 8 dp of padding on each side and centred
     * 24 sp text; at density 2 the padding is 16 px.
     */
    private static TextView key(Context context, String text) {
        TextView key = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        key.setPadding(pad, pad, pad, pad);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        key.setText(text);
        return key;
    }

    public void setEmojiEventListener(EmojiEventListener listener) {
        this.listener = listener;
    }

    /** Which sets the panel offers: stickers (none here) and emoji. */
    public void setDataType(boolean sticker, boolean emoji) {
        // Only the emoji flag has an effect: false hides the grid and leaves the delete key.
        grid.setVisibility(emoji ? VISIBLE : GONE);
    }

    @Override
    public void show(int height, boolean immediate) {
        // getLayoutParams is only set once the drawer sits in a parent layout, so the drawer must
        // be attached before show is called.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide(boolean immediate) {
        setVisibility(View.GONE);
    }

    @Override
    public boolean isShowing() {
        // Visibility is the only showing state, so InputAwareLayout.isInputOpen sees whatever show
        // and hide last set.
        return getVisibility() == View.VISIBLE;
    }
}
