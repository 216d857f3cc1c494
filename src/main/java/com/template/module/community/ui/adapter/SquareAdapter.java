/*
 * Binds one post of the square feed into an item_square row: an author header with avatar, city,
 * age, sex, level medal and optional distance, plus relative time, text, share/like/comment
 * counts, a follow button and a media grid. Counts and distance are shortened on the fly. The
 * media text is parsed into a URL list, and its size chooses both the image-cell layout and the
 * grid column count for SquareMomentsImgAdapter. Taps on the body, the grid margin or an image
 * cell open the post detail screen. Like, share, follow and report taps go to the SquareCallBack
 * set by the owner, which changes the item and rebinds it.
 */
package com.template.module.community.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.template.base.module.model.bean.SquareBean;
import com.template.base.module.utils.DecimalSetUtils;
import com.template.base.module.utils.PictureUtil;
import com.template.base.module.utils.RecyclerMarginClickHelper;
import com.template.base.module.utils.TimeUtil;
import com.template.base.module.utils.UserInfoUtil;
import com.template.lib.common.ui.widget.CircleImageView;
import com.template.lib.common.utils.DisplayUtil;
import com.template.lib.net.LibSession;
import com.template.lib.net.manager.UserManager;
import com.template.module.community.R;
import com.template.module.community.ui.activity.TrendsInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class SquareAdapter extends BaseQuickAdapter<SquareBean.ListBean, BaseViewHolder> {

    /**
     * Set only through the constructor; when false the distance block is hidden and emptied.
     */
    private boolean showDistance = false;

    public SquareAdapter() {
        super(R.layout.item_square);

    }

    public SquareAdapter(boolean showDistance) {
        super(R.layout.item_square);
        this.showDistance = showDistance;
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareBean.ListBean item) {
        int userId;
        // An empty user id becomes 0; a non-empty one must be a decimal integer or
        // Integer.parseInt throws while binding.
        if (TextUtils.isEmpty(item.getUserId())) {
            userId = 0;
        } else {
            userId = Integer.parseInt(item.getUserId());
        }
        helper.getView(R.id.ll_user).setOnClickListener(v -> LibSession.getBridge().startUserDetailActivity(getContext(), userId));

        CircleImageView ivUser = helper.getView(R.id.ivUser);
        Glide.with(getContext()).load(item.getHeadImgUrl()).placeholder(R.drawable.ic_user_default).into(ivUser);
        helper.setText(R.id.tvName, item.getNickname());

        // The city block is shown in both cases; an empty city shows the localized unknown text.
        if (TextUtils.isEmpty(item.getCity())) {
            helper.setVisible(R.id.city_layout, true);
            helper.setText(R.id.tvCity, getContext().getString(R.string.unknown));
        } else {
            helper.setVisible(R.id.city_layout, true);
            helper.setText(R.id.tvCity, item.getCity());
        }
        if (showDistance) {
            String distance = "";
            // Integer division is non-zero from 1000 upward, so 2500 is divided by 1000 and
            // formatted with a km suffix, while 800 stays as "800m".
            if (item.getDistance() / 1000 != 0) {
                distance = DecimalSetUtils.setDistanceFormat(DecimalSetUtils.divisionLong(item.getDistance(), 1000).toPlainString()) + "km";
            } else {
                distance = item.getDistance() + "m";
            }
            // Zero results such as "0m" are replaced by "0.0m", so with distance enabled the block
            // is shown in every case.
            if (!"0.0km".equals(distance) && !"0m".equals(distance) && !"0.0m".equals(distance)) {
                helper.setVisible(R.id.distance_layout, true);
                helper.setText(R.id.tvDistance, distance);
            } else {
                helper.setVisible(R.id.distance_layout, true);
                helper.setText(R.id.tvDistance, "0.0m");
            }
        } else {
            helper.setVisible(R.id.distance_layout, false);
            helper.setText(R.id.tvDistance, "");
        }


        // A missing release time falls back to now, which makes the elapsed time zero; the raw
        // string is still passed to the formatter.
        long releaseTime = !TextUtils.isEmpty(item.getReleaseTime()) ? TimeUtil.getStringToDate(item.getReleaseTime(), "yyyy-MM-dd HH:mm:ss") : System.currentTimeMillis();
        long timeDistance = TimeUtil.getTimeDistance(releaseTime, System.currentTimeMillis());
        String timeDistanceStr = TimeUtil.getTimeDistanceStr(timeDistance, item.getReleaseTime());
        helper.setText(R.id.tvTime, timeDistanceStr);
        helper.setText(R.id.tvDetail, item.getContent());
        String countText = "";
        // Counts of 1000 or more are divided by 1000 and suffixed with K, e.g. 1500 takes the K
        // branch; smaller ones are shown as they are. The same countText is reused below for likes
        // and comments.
        if (item.getShareCount() / 1000 != 0) {
            countText = DecimalSetUtils.setDistanceFormat(DecimalSetUtils.divisionLong(item.getShareCount(), 1000).toPlainString()) + "K";
        } else {
            countText = "" + item.getShareCount();
        }
        helper.setText(R.id.tvZhuan, countText);
        //喜欢按钮
        RoundTextView tvLike = helper.getView(R.id.tv_like_user);
        // 0 means the current user has not liked the author yet and shows a filled accent button;
        // any other value shows an outlined "已喜欢" one.
        if (item.getIsMeLikeAuthor() == 0) {
            tvLike.setText("喜欢");
            tvLike.getDelegate().setBackgroundColor(Color.parseColor("#757aff"));
            tvLike.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tvLike.setText("已喜欢");
            tvLike.getDelegate().setBackgroundColor(Color.parseColor("#ffffff"));
            tvLike.setTextColor(Color.parseColor("#757aff"));
        }
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (squareCallBack != null) {
                    // Passes the current follow state so the callback can choose between liking
                    // and unliking the author.
                    squareCallBack.clickLike(item.getId(), item.getUserId(), item.getIsMeLikeAuthor());
                }
            }
        });

        if (item.getLikeCount() / 1000 != 0) {
            countText = DecimalSetUtils.setDistanceFormat(DecimalSetUtils.divisionLong(item.getLikeCount(), 1000).toPlainString()) + "K";
        } else {
            countText = "" + item.getLikeCount();
        }
        helper.setText(R.id.tvZan, countText);
        if (item.getCommentCount() / 1000 != 0) {
            countText = DecimalSetUtils.setDistanceFormat(DecimalSetUtils.divisionLong(item.getCommentCount(), 1000).toPlainString()) + "K";
        } else {
            countText = "" + item.getCommentCount();
        }
        helper.setText(R.id.tvPing, countText);
        // An age of 0 hides the age label.
        if (item.getAge() == 0) {
            helper.setGone(R.id.tvAge,true);
        } else {
            helper.setText(R.id.tvAge, item.getAge() + "岁");
            helper.setGone(R.id.tvAge,false);
        }
        ImageView ivZan = helper.getView(R.id.ivLike);
        TextView tvZan = helper.getView(R.id.tvZan);
        if (item.getIsMeLike() == 0) {
            ivZan.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_unlike));
            tvZan.setTextColor(getContext().getColor(R.color.color_979aa7));
        } else {
            ivZan.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.icon_like));
            tvZan.setTextColor(getContext().getColor(R.color.color_757aff));
        }
        ImageView ivSex = helper.getView(R.id.ivSex);
        // Only 1 selects the male icon; every other value, 0 included, shows the female icon.
        if (item.getSex() == 1) {
            ivSex.setImageDrawable(getContext().getDrawable(R.mipmap.icon_man));
        } else {
            ivSex.setImageDrawable(getContext().getDrawable(R.mipmap.icon_woman));
        }

        ImageView iv_level = helper.getView(R.id.iv_level);
        // Level 0 hides the medal; higher levels are passed minus one, so level 1 asks for medal
        // index 0.
        if (item.getUserHierarchyLevel() == 0) {
            iv_level.setVisibility(View.GONE);
        } else {
            iv_level.setVisibility(View.VISIBLE);
            iv_level.setImageResource(UserInfoUtil.getMedalRes(getContext(), item.getUserHierarchyLevel() - 1));
        }

        RecyclerView rc = helper.getView(R.id.rc);
        List<String> imgs = new ArrayList<>();
        // Same bracketed, quoted-list parsing as the comment rows; no media leaves the list empty.
        if (item.getMediaData() != null && !item.getMediaData().equals("null") &&
                !item.getMediaData().equals("[]")) {
            String data = item.getMediaData();
            String data2 = data.substring(1, data.length() - 1);
            String[] split = data2.split(",");
            for (int i = 0; i < split.length; i++) {
                String data3 = split[i].trim();
                imgs.add(data3.substring(1, data3.length() - 1));
            }
        }
        // The list size picks the layout and columns: 1 uses the single-picture cell in 1 column,
        // 2 and 4 use 2 columns with their own cells, and 0, 3 or 5 and up keep the default cell
        // in 3 columns.
        int layoutResId = R.layout.item_square_my_moments;
        int column = 3;
        if (imgs.size() == 1) {
            layoutResId = R.layout.item_square_one_pic_moments;
            column = 1;
        } else if (imgs.size() == 2) {
            layoutResId = R.layout.item_square_two_pic_moments;
            column = 2;
        } else if (imgs.size() == 4) {
            layoutResId = R.layout.item_square_four_moments;
            column = 2;
        } else if (imgs.size() > 2) {
            column = 3;
            layoutResId = R.layout.item_square_my_moments;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), column);
        rc.setLayoutManager(layoutManager);

        // Lets the full-screen viewer opened from an image show and toggle this post's like;
        // isLike reads the item on each call, so it reflects the state after a rebind.
        PictureUtil.PreviewImageClickListener likeClick = new PictureUtil.PreviewImageClickListener() {
            @Override
            public void onPreviewImageLike(int position) {
                if (squareCallBack != null) {
                    squareCallBack.clickZan(item.getId(), item.getIsMeLike());
                }
            }

            @Override
            public boolean isLike() {
                return item.getIsMeLike() == 1;
            }
        };
        SquareMomentsImgAdapter squareImgAdapter = new SquareMomentsImgAdapter(layoutResId, imgs, likeClick);
        rc.setPadding(DisplayUtil.dp2px(4), 0, 0, 0);
        rc.setAdapter(squareImgAdapter);
        // Hides the report and follow controls when the post belongs to the logged-in user, by
        // comparing the parsed author id with the session user id; posts without an author id show
        // both.
        if (!TextUtils.isEmpty(item.getUserId())) {
            helper.getView(R.id.ivMore).setVisibility(UserManager.INSTANCE.getUserData().getId() == Integer.parseInt(item.getUserId()) ? View.GONE : View.VISIBLE);
            helper.getView(R.id.tv_like_user).setVisibility(UserManager.INSTANCE.getUserData().getId() == Integer.parseInt(item.getUserId()) ? View.GONE : View.VISIBLE);
        } else {
            helper.getView(R.id.ivMore).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_like_user).setVisibility(View.VISIBLE);
        }
        // Three routes open the detail screen with the post id and the parsed author id: the row
        // body, empty space in the grid around the images, and an image-cell click.
        helper.getView(R.id.mView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrendsInfoActivity.Companion.start(getContext(), item.getId(),userId);
            }
        });
        RecyclerMarginClickHelper.setOnMarginClickListener(rc, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrendsInfoActivity.Companion.start(getContext(), item.getId(),userId);
            }
        });
        squareImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                TrendsInfoActivity.Companion.start(getContext(), item.getId(),userId);
            }
        });
        // Share, like and report taps are forwarded only when a callback is set; otherwise they do
        // nothing.
        helper.getView(R.id.layoutZhuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (squareCallBack != null) {
                    squareCallBack.clickZhuan(item.getId());
                }
            }
        });

        // Same callback as the viewer's like button, with the state before the tap passed through.
        helper.getView(R.id.layoutLike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (squareCallBack != null) {
                    squareCallBack.clickZan(item.getId(), item.getIsMeLike());
                }
            }
        });

        helper.getView(R.id.ivMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (squareCallBack!=null) {
                    squareCallBack.report(item);
                }
            }
        });
    }

    /**
     * Shared by every bound row; the listeners read this field when tapped, so replacing it also
     * affects rows already on screen.
     */
    private SquareCallBack squareCallBack;

    public void setSquareCallBack(SquareCallBack squareCallBack) {
        this.squareCallBack = squareCallBack;
    }

    /**
     * clickLike serves the author follow button and clickZan the post like; both receive the state
     * before the tap.
     */
    public interface SquareCallBack {
        void clickZan(long id, int isMeLike);

        void clickZhuan(long id);

        void clickLike(long id, String usrid, int isMeLikeAuthor);

        void report(SquareBean.ListBean item);
    }
}
