/*
 * PictureSelector preview screen with a like icon on each page. PictureSelector calls
 * Injector.onInjectPreviewFragment to get a new fragment, and the injector copies its listener
 * into that fragment's private field. The fragment then builds a LikePreviewAdapter through
 * createAdapter. Each page bind runs the library's own binding first, then the injected listener,
 * then the like icon update.
 */
package com.template.base.module.utils;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.PictureSelectorPreviewFragment;
import com.luck.picture.lib.adapter.PicturePreviewAdapter;
import com.luck.picture.lib.adapter.holder.BasePreviewHolder;
import com.luck.picture.lib.interfaces.OnInjectActivityPreviewListener;
import com.luck.picture.lib.interfaces.OnInjectViewBindListener;
import com.template.base.module.R;

/**
 * PictureSelector's preview screen that hands each bound page to an OnInjectViewBindListener, and
 * whose pages show the like state set through LikePreviewAdapter.setLike.
 */
public class InjectViewBindPreviewFragment extends PictureSelectorPreviewFragment {
    /**
     * Null when the fragment is created without Injector; onBindViewHolder then skips the
     * callback.
     */
    private OnInjectViewBindListener viewBindListener;

    /**
     * Gives PictureSelector this preview screen, bound to the listener.
     */
    public static class Injector implements OnInjectActivityPreviewListener {
        /**
         * The same listener object is handed to every fragment this injector creates.
         */
        private final OnInjectViewBindListener listener;

        public Injector(OnInjectViewBindListener listener) {
            this.listener = listener;
        }

        @Override
        public PictureSelectorPreviewFragment onInjectPreviewFragment() {
            InjectViewBindPreviewFragment fragment = new InjectViewBindPreviewFragment();
            fragment.viewBindListener = listener;
            return fragment;
        }
    }

    public class LikePreviewAdapter extends PicturePreviewAdapter {
        /**
         * Boxed so that null means "not set". Until setLike is called, the icon keeps whatever
         * image the page layout gives it.
         */
        private Boolean like;

        LikePreviewAdapter() {
            super(selectorConfig);
        }

        public void setLike(boolean like) {
            this.like = like;
            // Rebinds all pages, so the visible ones show the new icon at once.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull BasePreviewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (viewBindListener != null) {
                viewBindListener.onInjectViewBind(holder.itemView.getContext(), position, holder);
            }
            // Null when a page layout has no ps_iv_like view; the icon step is then skipped.
            ImageView likeView = holder.itemView.findViewById(R.id.ps_iv_like);
            if (like != null && likeView != null) {
                likeView.setImageResource(like ? R.mipmap.icon_guangchang_shoucang_h : R.mipmap.icon_guangchang_shoucang_n);
            }
        }
    }

    @Override
    protected PicturePreviewAdapter createAdapter() {
        return new LikePreviewAdapter();
    }
}
