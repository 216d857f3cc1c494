/*
 * Bottom navigation bar of five tabs that drives a bound ViewPager2 and marks the active tab as
 * selected. A tap on a tab container goes through onClick to switchTab, which moves the pager
 * without animation, updates selection through changeTabState and then always leaves community
 * refresh mode. While refresh mode is on, tab 1 posts a MainTabRefreshClick event on LiveEventBus
 * instead of paging. The centre tab, index 2, has no page, and its click is also forwarded to an
 * optional listener. bindViewPager must be called before tab 0, 3 or 4, or tab 1 outside refresh
 * mode, is tapped.
 */
package com.template.base.module.widget.bottomBar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.template.base.module.R;
import com.template.base.module.event.MainTabRefreshClick;
import com.template.base.module.utils.AnimationUtil;

public class BottomTabLayout extends RelativeLayout implements View.OnClickListener {
    public static final int TAB_INDEX_0 = 0;
    public static final int TAB_INDEX_1 = 1;
    public static final int TAB_INDEX_2 = 2;
    public static final int TAB_INDEX_3 = 3;
    public static final int TAB_INDEX_4 = 4;
    /**
     * When true, tab 1 shows the refresh icon and text and posts a refresh event instead of
     * switching pages.
     */
    private boolean isCommunityRefreshModle = false;
    private ImageView mIv_0;
    private ImageView mIv_1;
    private ImageView mIv_2;
    private ImageView mIv_3;
    private ImageView mIv_4;
    private LinearLayout mLL_0;
    private LinearLayout mLL_1;
    private RelativeLayout mLL_2;
    private LinearLayout mLL_3;
    private LinearLayout mLL_4;
    View.OnClickListener mTabCenterOnClickListener;
    private ViewPager2 mViewPager;
    private View reminder_1;
    private TextView tv1;
    private TextView view_unread_sign;

    public BottomTabLayout(Context context) {
        super(context);
        init();
    }

    public BottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns early when the mode is unchanged, so the icon and text are only rewritten on a real
     * change. Leaving refresh mode restores the selector drawable and the normal label.
     */
    public void setCommunityRefreshModle(boolean isRefreshModle) {
        if (this.isCommunityRefreshModle == isRefreshModle) {
            return;
        }
        this.isCommunityRefreshModle = isRefreshModle;
        if (isRefreshModle) {
            this.mIv_1.setImageResource(R.mipmap.icon_tab_shuaxin);
            this.tv1.setText(R.string.ski_tab_refresh);
            return;
        }
        this.mIv_1.setImageResource(R.drawable.tab_promo_icon_selector);
        this.tv1.setText(R.string.ski_tab_2);
    }

    public void setTabCenterOnClickListener(View.OnClickListener tabCenterOnClickListener) {
        this.mTabCenterOnClickListener = tabCenterOnClickListener;
    }

    private void init() {
        // Inflates with this view as root, so the layout's views become children of this
        // RelativeLayout and the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.bottom_tab_view2, this);
        this.mLL_0 = findViewById(R.id.lottery_0);
        this.mLL_1 = findViewById(R.id.lottery_1);
        this.mLL_2 = findViewById(R.id.lottery_2);
        this.mLL_3 = findViewById(R.id.lottery_3);
        this.mLL_4 = findViewById(R.id.lottery_4);
        this.mIv_0 = findViewById(R.id.iv_0);
        this.mIv_1 = findViewById(R.id.iv_1);
        this.tv1 = findViewById(R.id.tv_1);
        this.mIv_2 = findViewById(R.id.iv_2);
        this.mIv_3 = findViewById(R.id.iv_3);
        this.mIv_4 = findViewById(R.id.iv_4);
        this.view_unread_sign = findViewById(R.id.view_unread_sign);
        this.reminder_1 = findViewById(R.id.reminder_1);
        this.mLL_0.setOnClickListener(this);
        this.mLL_1.setOnClickListener(this);
        this.mLL_2.setOnClickListener(this);
        this.mLL_3.setOnClickListener(this);
        this.mLL_4.setOnClickListener(this);
    }

    public void bindViewPager(ViewPager2 viewPager) {
        this.mViewPager = viewPager;
    }

    @Override
    public void onClick(View v) {
        // Each container maps to its tab index. The centre one also forwards the click to
        // mTabCenterOnClickListener after switchTab, if a listener is set.
        if (v.getId() == R.id.lottery_0) {
            switchTab(TAB_INDEX_0);
        } else if (v.getId() == R.id.lottery_1) {
            switchTab(TAB_INDEX_1);
        } else if (v.getId() == R.id.lottery_2) {
            switchTab(TAB_INDEX_2);
            if (this.mTabCenterOnClickListener != null) {
                this.mTabCenterOnClickListener.onClick(v);
            }
        } else if (v.getId() == R.id.lottery_3) {
            switchTab(TAB_INDEX_3);
        } else if (v.getId() == R.id.lottery_4) {
            switchTab(TAB_INDEX_4);
        }
    }

    /**
     * Tab indexes and pager pages differ because the centre tab has no page: tab 0 goes to page 0,
     * tab 1 to page 1, tab 3 to page 2 and tab 4 to page 3. Index 2 matches no case, so the pager
     * and the selection stay as they are. Passing false makes the page change without the scroll
     * animation.
     */
    public void switchTab(int index) {
        switch (index) {
            case 0:
                this.mViewPager.setCurrentItem(0, false);
                changeTabState(index);
                break;
            case 1:
                if (this.isCommunityRefreshModle) {
                    // In refresh mode the pager does not move; listeners of MainTabRefreshClick
                    // handle the refresh, and tab 1 is still marked selected below.
                    LiveEventBus.get(MainTabRefreshClick.class).post(new MainTabRefreshClick());
                } else {
                    this.mViewPager.setCurrentItem(1, false);
                }
                changeTabState(index);
                break;
            case 3:
                this.mViewPager.setCurrentItem(2, false);
                changeTabState(index);
                break;
            case 4:
                this.mViewPager.setCurrentItem(3, false);
                changeTabState(index);
                break;
        }
        // Runs for every index, so any tap turns refresh mode off and restores tab 1's normal icon
        // and label. This includes the refresh tap on tab 1 itself and a tap on the centre tab.
        setCommunityRefreshModle(false);
    }

    /**
     * Bounces the tapped container and marks it as the only selected one of the five. ViewGroup
     * passes the selected state down to the container's child views.
     */
    private void changeTabState(int index) {
        switch (index) {
            case 0:
                AnimationUtil.bounceAnimation(this.mLL_0);
                this.mLL_0.setSelected(true);
                this.mLL_1.setSelected(false);
                this.mLL_2.setSelected(false);
                this.mLL_3.setSelected(false);
                this.mLL_4.setSelected(false);
                return;
            case 1:
                AnimationUtil.bounceAnimation(this.mLL_1);
                this.mLL_0.setSelected(false);
                this.mLL_1.setSelected(true);
                this.mLL_2.setSelected(false);
                this.mLL_3.setSelected(false);
                this.mLL_4.setSelected(false);
                return;
            // The centre container only bounces; the other containers keep their current selected
            // state.
            case 2:
                AnimationUtil.bounceAnimation(this.mLL_2);
                return;
            case 3:
                AnimationUtil.bounceAnimation(this.mLL_3);
                this.mLL_0.setSelected(false);
                this.mLL_1.setSelected(false);
                this.mLL_2.setSelected(false);
                this.mLL_3.setSelected(true);
                this.mLL_4.setSelected(false);
                return;
            case 4:
                AnimationUtil.bounceAnimation(this.mLL_4);
                this.mLL_0.setSelected(false);
                this.mLL_1.setSelected(false);
                this.mLL_2.setSelected(false);
                this.mLL_3.setSelected(false);
                this.mLL_4.setSelected(true);
                return;
            default:
                return;
        }
    }

    /**
     * A positive count is shown as text, so 3 shows 3. Zero or a negative number hides the badge.
     */
    public void showOrHideUnreadSign(int number) {
        if (number > 0) {
            this.view_unread_sign.setVisibility(View.VISIBLE);
            this.view_unread_sign.setText(String.valueOf(number));
            return;
        }
        this.view_unread_sign.setVisibility(View.GONE);
    }

    /**
     * GONE hides reminder_1 and also removes the space it takes up in the layout.
     */
    public void showCommunityReminder(boolean show) {
        this.reminder_1.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
