package com.template.module.community.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.template.base.module.model.bean.SquateUserMsgBean;
import com.template.module.community.R;

/**
 * One system notice: title, text and time.
 */
public class SquareNoticeAdapter extends BaseQuickAdapter<SquateUserMsgBean.ListBean, BaseViewHolder> {

    public SquareNoticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SquateUserMsgBean.ListBean item) {
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvContent, item.getContent());
        helper.setText(R.id.tvTime, item.getCreateTime());
    }
}
