/*
 * Shows a paged list of the signed-in user's own moments, with each row built in convert from one
 * SquareBean.ListBean plus the current UserData. convert fills the author header from UserManager,
 * formats the release time and the share, like and comment counts, and parses the item's media
 * string into URLs that feed a nested MomentsImgAdapter grid. Taps on the row body or on empty
 * grid space open the detail screen through the LibSession bridge. The more button is forwarded to
 * the MyMomentsItemActionMoreListener given to the constructor. deleteIem drops one item by id,
 * and the LoadMoreModule hook lets the base adapter page in more rows.
 */
package com.template.module.user.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.template.base.module.model.bean.SquareBean;
import com.template.base.module.utils.DecimalSetUtils;
import com.template.base.module.utils.RecyclerMarginClickHelper;
import com.template.base.module.utils.TimeUtil;
import com.template.base.module.utils.UserInfoUtil;
import com.template.lib.common.utils.DisplayUtil;
import com.template.lib.net.LibSession;
import com.template.lib.net.manager.UserManager;
import com.template.lib.net.respond.UserData;
import com.template.module.user.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyMomentsAdapter extends BaseQuickAdapter<SquareBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * The listener is stored once here and called from the more button of every bound row.
     */
    public MyMomentsAdapter(MyMomentsItemActionMoreListener listener) {
        super(R.layout.adapter_my_moments_item);
        this.listener = listener;
    }

    /**
     * Removes only the first item whose id matches and then stops; if nothing matches, the list is
     * left as is. The following notifyDataSetChanged rebinds every visible row after the removal.
     */
    public void deleteIem(Long id) {
        List<SquareBean.ListBean> lists = getData();
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getId() == id) {
                removeAt(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, SquareBean.ListBean listBean) {
        // The header shows the signed-in user from UserManager rather than any author data on the
        // item, so every row carries the same avatar, name and medal.
        UserData userData = UserManager.INSTANCE.getUserData();
        if (userData != null) {
            Glide.with(getContext())
                    .load(userData.getHeadImgUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.icon_default_avater)
                    .into((ImageView) holder.getView(R.id.ivUser));
            holder.setText(R.id.tvName, userData.getNickname());
            // The medal index is the hierarchy level minus one, clamped at zero, and zero hides
            // the medal. For example, level 1 (or 0) hides it, while level 3 shows the medal
            // resource for 2.
            int level = userData.getUserHierarchyLevel() - 1;
            if (level < 0) {
                level = 0;
            }
            if (level == 0) {
                holder.setGone(R.id.iv_level, true);
            } else {
                holder.setGone(R.id.iv_level, false);
                holder.setImageResource(R.id.iv_level, UserInfoUtil.getMedalRes(getContext(), level));
            }
        }
        // When releaseTime is empty the time defaults to now, so the distance is about zero.
        // Otherwise the string is parsed with the yyyy-MM-dd HH:mm:ss pattern.
        long longTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(listBean.getReleaseTime())) {
            longTime = TimeUtil.getStringToDate(listBean.getReleaseTime(), "yyyy-MM-dd HH:mm:ss");
        }
        long time = TimeUtil.getTimeDistance(longTime, System.currentTimeMillis());
        String timeStr = TimeUtil.getTimeDistanceStr(time, listBean.getReleaseTime());
        holder.setText(R.id.tvTime, timeStr);
        holder.setText(R.id.tvDetail, listBean.getContent());
        // The city text and its icon are shown or hidden together.
        if (TextUtils.isEmpty(listBean.getCity())) {
            holder.setGone(R.id.tvCity, true);
            holder.setGone(R.id.ivCity, true);
        } else {
            holder.setGone(R.id.tvCity, false);
            holder.setGone(R.id.ivCity, false);
            holder.setText(R.id.tvCity, listBean.getCity());
        }
        ImageView ivLike = holder.getView(R.id.ivLike);
        TextView tvZan = holder.getView(R.id.tvZan);
        // Only an isMeLike of exactly 1 counts as liked; any other value gets the unliked icon and
        // the grey count colour.
        if (listBean.getIsMeLike() == 1) {
            ivLike.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_like_monments));
            tvZan.setTextColor(getContext().getColor(R.color.color_757aff));
        } else {
            ivLike.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_unlike_monments));
            tvZan.setTextColor(getContext().getColor(R.color.color_979aa7));
        }
        // The pinned badge is visible only when isTop is 1.
        holder.setGone(R.id.tv_table_top, listBean.getIsTop() == 1 ? false : true);
        String num = "";

        // Integer division by 1000 is non-zero once the count reaches 1000. So 999 prints as 999,
        // while 1500 is divided by 1000 through DecimalSetUtils, formatted and given a K suffix.
        // The like and comment counts below follow the same rule.
        if (listBean.getShareCount() / 1000 != 0) {
            BigDecimal bigDecimal = DecimalSetUtils.divisionLong(listBean.getShareCount(), 1000);
            String shareNum = bigDecimal.toPlainString();
            num = DecimalSetUtils.setDistanceFormat(shareNum) + "K";
        } else {
            num = listBean.getShareCount() + "";
        }
        holder.setText(R.id.tvZhuan, num);
        String zan = "";

        if (listBean.getLikeCount() / 1000 != 0) {
            BigDecimal bigDecimal = DecimalSetUtils.divisionLong(listBean.getLikeCount(), 1000);
            String zanNum = bigDecimal.toPlainString();
            zan = DecimalSetUtils.setDistanceFormat(zanNum) + "K";
        } else {
            zan = listBean.getLikeCount() + "";
        }
        holder.setText(R.id.tvZan, zan);

        String comment = "";

        if (listBean.getCommentCount() / 1000 != 0) {
            BigDecimal bigDecimal = DecimalSetUtils.divisionLong(listBean.getCommentCount(), 1000);
            String commentNum = bigDecimal.toPlainString();
            comment = DecimalSetUtils.setDistanceFormat(commentNum) + "K";
        } else {
            comment = listBean.getCommentCount() + "";
        }
        holder.setText(R.id.tvPing, comment);

        RecyclerView rc = holder.getView(R.id.rc);
        List<String> strings = new ArrayList<>();
        // mediaData is read as a bracketed list of quoted URLs. An empty value, the literal "null"
        // and "[]" all give an empty list and so an empty grid.
        if (!TextUtils.isEmpty(listBean.getMediaData()) && !listBean.getMediaData().equals("null")
                && !TextUtils.equals(listBean.getMediaData(), "[]")) {
            // Drops the outer brackets, splits on commas, then trims each entry and drops its
            // first and last character, so ["a.jpg", "b.jpg"] yields a.jpg and b.jpg. Each entry
            // must therefore be wrapped in one quote character on each side.
            String imgs = listBean.getMediaData().substring(1, listBean.getMediaData().length() - 1);
            String[] str = imgs.split(",");
            for (int i = 0; i < str.length; i++) {
                String url = str[i].trim();
                url = url.substring(1, url.length() - 1);
                strings.add(url);
            }
        }
        // Exactly four images use a 2-column grid with its own item layout, giving a 2x2 block;
        // every other count uses 3 columns.
        int spanCount = 3;
        int layout = R.layout.item_my_moments_img;
        if (strings.size() == 4) {
            spanCount = 2;
            layout = R.layout.item_square_four_moments;
        }
        // A new image adapter and layout manager are set on every bind, so a recycled row never
        // keeps the previous item's images.
        MomentsImgAdapter adapter = new MomentsImgAdapter(layout, strings);
        rc.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        rc.setPadding(DisplayUtil.dp2px(4), 0, 0, 0);
        rc.setAdapter(adapter);

        // Taps on grid space not covered by an image open the same detail screen as the row body.
        // An empty userId is passed as 0.
        RecyclerMarginClickHelper.setOnMarginClickListener(rc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LibSession.getBridge().startTrendsDetailActivity(getContext(), listBean.getId(), TextUtils.isEmpty(listBean.getUserId()) ? 0 : Integer.parseInt(listBean.getUserId()));
            }
        });
        holder.getView(R.id.mView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LibSession.getBridge().startTrendsDetailActivity(getContext(), listBean.getId(), TextUtils.isEmpty(listBean.getUserId()) ? 0 : Integer.parseInt(listBean.getUserId()));
            }
        });
        holder.getView(R.id.ivMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.actionMore(listBean);
            }
        });
    }

    private final MyMomentsItemActionMoreListener listener;

    /**
     * Supplies the load-more module the base adapter uses to page in rows at the end of the list.
     */
    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter adapter) {
        return new BaseLoadMoreModule(adapter);
    }

    public interface MyMomentsItemActionMoreListener {
        void actionMore(SquareBean.ListBean bean);
    }
}
