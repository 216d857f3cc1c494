/*
 * Binds each comment string to the tv_comment text view of the comment item layout, one row per
 * string.
 */
package com.template.lib.common.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.template.lib.common.R;

public class NewsCommentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NewsCommentAdapter() {
        super(R.layout.base_item_video_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_comment, item);
    }


}
