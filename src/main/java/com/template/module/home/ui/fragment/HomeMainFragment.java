/*
 * Shows the home screen as a ViewPager2 of child pages under a header of tabs, with an optional
 * leading "goodlook" page whose presence shifts every other tab index by one. initData asks
 * MainViewModel for the goodlook-show flag. The observer set up in initListener stores it in
 * showGoodlook and only then builds the pages and the adapter in initChildFragments. changeItem
 * restyles the header for a position, and the page-change callback keeps currIndex in step and
 * refreshes the newly selected child through RefreshInterface. Tab clicks and the ToRecommentEvent
 * bus event both go through changeItem plus setCurrentItem.
 */
package com.template.module.home.ui.fragment;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.template.base.module.event.ToRecommentEvent;
import com.template.base.module.interfaces.RefreshInterface;
import com.template.base.module.model.bean.GoodlookShowBean;
import com.template.lib.common.base.BaseFragment;
import com.template.lib.common.base.BaseMvvmFragment;
import com.template.lib.common.utils.AppUtils;
import com.template.lib.net.LibSession;
import com.template.lib.net.manager.UserManager;
import com.template.lib.net.respond.HttpResponse;
import com.template.lib.net.respond.UserData;
import com.template.module.home.R;
import com.template.module.home.ui.activity.ShaiXuanActivity;
import com.template.module.home.vm.MainViewModel;

import java.util.ArrayList;
import java.util.List;

public class HomeMainFragment extends BaseMvvmFragment implements RefreshInterface {

    private View layoutShaixuuan;
    private LinearLayout llSearch;
    private TextView tvRecommend;
    private TextView tvSameCity;
    private TextView tvLike;
    private View viewRecommend;
    private View viewSameCity;
    private View viewLike;
    /**
     * Obtained in initVM; its goodlook-show LiveData drives when the pages get built.
     */
    private MainViewModel mViewModel;
    /**
     * Assigned only in initChildFragments, which is why the tab click handlers test it for null.
     */
    ViewPager2 viewPager;
    private LinearLayout llSwitch;
    private ImageView imgSwitch;
    private TextView tvGoodlook;
    private View viewGoodlook;
    /**
     * Order defines pager positions: goodlook page at 0 when shown, then recommend, same city
     * started with true, same city started with false; every entry is cast to RefreshInterface
     * when selected or refreshed.
     */
    List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * False until the goodlook response says otherwise; each tab index is one higher when true.
     */
    private boolean showGoodlook = false;

    @Override
    public int layoutId() {
        return R.layout.home_fragment_index;
    }

    @Override
    public void initVM() {
        mViewModel = getViewModelByClazz(MainViewModel.class);
    }

    @Override
    public void initView() {
        // Registered with this fragment as lifecycle owner, so it is removed when the fragment is
        // destroyed; viewPager is null until the goodlook response has arrived.
        LiveEventBus.get(ToRecommentEvent.class).observe(this, new Observer<ToRecommentEvent>() {
            @Override
            public void onChanged(ToRecommentEvent toRecommentEvent) {
                // The recommend page is second only when the goodlook page sits in front of it.
                int recommendIndex = showGoodlook ? 1 : 0;
                changeItem(recommendIndex);
                if (viewPager != null) {
                    viewPager.setCurrentItem(recommendIndex);
                }
            }
        });
        layoutShaixuuan = findViewById(R.id.layoutShaixuuan);
        llSearch = findViewById(R.id.llSearch);
        tvRecommend = findViewById(R.id.tvRecommend);
        tvSameCity = findViewById(R.id.tvSameCity);
        tvLike = findViewById(R.id.tvLike);
        viewRecommend = findViewById(R.id.viewRecommend);
        viewSameCity = findViewById(R.id.viewSameCity);
        viewLike = findViewById(R.id.viewLike);
        llSwitch = findViewById(R.id.layoutSwitch);
        imgSwitch = findViewById(R.id.image_switch);
        tvGoodlook = findViewById(R.id.tvGoodlook);
        viewGoodlook = findViewById(R.id.viewGoodlook);
    }

    /**
     * Must run after showGoodlook is set, because the list order and the header indices both
     * depend on it; e.g. with goodlook shown the list holds four pages and "like" is position 3,
     * otherwise three pages and "like" is 2.
     */
    private void initChildFragments() {
        if (showGoodlook) {
            fragmentList.add(new GoodLookFragment());
            findViewById(R.id.layoutGoodlook).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutGoodlook).setVisibility(View.GONE);
        }
        fragmentList.add(new RecommendFragment());
        fragmentList.add(SameCityFragment.Companion.start(true));
        fragmentList.add(SameCityFragment.Companion.start(false));
        viewPager = findViewById(R.id.viewPager);
        // createFragment hands back the stored instances instead of new ones, so the switch
        // handler can cast fragmentList entries and reach the very page the pager shows.
        viewPager.setAdapter(new FragmentStateAdapter(getActivity()) {


            @Override
            public int getItemCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment createFragment(int position) {
                return fragmentList.get(position);
            }
        });
        // Restyles the header and moves the pager to the stored index, which starts at 0.
        changeItem(currIndex);
        viewPager.setCurrentItem(currIndex);
        // Unregistering first keeps the callback from being attached twice if this method runs
        // again.
        viewPager.unregisterOnPageChangeCallback(onPageChangeCallback);
        viewPager.registerOnPageChangeCallback(onPageChangeCallback);
    }

    @Override
    public void initListener() {


        mViewModel.getGoodlookShowLiveData().observe(this, new Observer<HttpResponse<GoodlookShowBean>>() {
            @Override
            public void onChanged(HttpResponse<GoodlookShowBean> httpResponse) {
                // Failure short-circuits before getData is read; any show value other than 1 also
                // leaves the goodlook page out.
                if (httpResponse.isSuccess() && httpResponse.getData().getShow() == 1) {
                    showGoodlook = true;
                } else {
                    showGoodlook = false;
                }
                // Pages exist only after this response arrives, so the pager is empty until then.
                initChildFragments();
            }
        });

        findViewById(R.id.layoutSwitch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the switch icon, then asks the visible goodlook or recommend page to
                // change its view; changeItem shows this switch only on those pages.
                imgSwitch.setSelected(!imgSwitch.isSelected());
                if (showGoodlook) {
                    if (viewPager.getCurrentItem() == 0) {
                        GoodLookFragment goodLookFragment = (GoodLookFragment) fragmentList.get(0);
                        goodLookFragment.sitchView();
                    } else if (viewPager.getCurrentItem() == 1) {
                        RecommendFragment recommendFragment = (RecommendFragment) fragmentList.get(1);
                        recommendFragment.sitchView();
                    }
                } else {
                    // Without the goodlook page, position 0 is the recommend page, the only one
                    // with the switch.
                    if (fragmentList.get(0) instanceof RecommendFragment) {
                        RecommendFragment recommendFragment = (RecommendFragment) fragmentList.get(0);
                        recommendFragment.sitchView();
                    }
                }
            }
        });


        findViewById(R.id.layoutGoodlook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The goodlook tab is always position 0 and is only visible when that page exists.
                changeItem(0);
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
            }
        });
        findViewById(R.id.layoutRecommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int recommendIndex = showGoodlook ? 1 : 0;
                changeItem(recommendIndex);
                if (viewPager != null) {
                    viewPager.setCurrentItem(recommendIndex);
                }
            }
        });
        findViewById(R.id.layoutSameCity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same-city index: 2 with the goodlook page in front, else 1.
                int sameCityIndex = showGoodlook ? 2 : 1;
                changeItem(sameCityIndex);
                if (viewPager != null) {
                    viewPager.setCurrentItem(sameCityIndex);
                }
            }
        });
        findViewById(R.id.layoutLike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int likeIndex = showGoodlook ? 3 : 2;
                changeItem(likeIndex);
                if (viewPager != null) {
                    viewPager.setCurrentItem(likeIndex);
                }
            }
        });
        findViewById(R.id.layoutShaixuuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the filter screen only while the filter entry is shown, i.e. on the
                // recommend page.
                if (layoutShaixuuan.getVisibility() == View.VISIBLE) {
                    Intent intent = new Intent(getContext(), ShaiXuanActivity.class);
                    startActivity(intent);
                }
            }
        });

        findViewById(R.id.llSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing user or zero search rights shows a toast and opens the invite screen
                // with the current uid; positive rights open search.
                UserData userData = UserManager.INSTANCE.getUserData();
                if (userData != null && userData.getSearchRight() > 0) {
                    LibSession.getBridge().startSearchActivity(getActivity());
                } else {
                    showToast(getString(R.string.no_times_to_find));
                    LibSession.getBridge().startInviteActivity(getActivity(), UserManager.INSTANCE.getCurrentUid());
                }
            }
        });

    }

    /**
     * Selected tab gets selected state, 20sp text and a visible underline; others get 16sp and an
     * INVISIBLE underline, which keeps its space. E.g. showGoodlook true, position 2: same city is
     * selected, filter is hidden, search is shown, switch is GONE.
     */
    private void changeItem(int position) {
        if (showGoodlook) {
            tvGoodlook.setSelected(position == 0);
            tvGoodlook.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 0 ? 20 : 16);
            viewGoodlook.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
            layoutShaixuuan.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
            // With goodlook shown, search is hidden only on the goodlook page itself.
            llSearch.setVisibility(position == 1 || position == 2 || position == 3 ? View.VISIBLE : View.INVISIBLE);
        } else {
            layoutShaixuuan.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
            // Without goodlook, search is visible on every page.
            llSearch.setVisibility(View.VISIBLE);
        }
        int recommendIndex = showGoodlook ? 1 : 0;
        tvRecommend.setSelected(position == recommendIndex);
        tvRecommend.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == recommendIndex ? 20 : 16);
        viewRecommend.setVisibility(position == recommendIndex ? View.VISIBLE : View.INVISIBLE);

        int sameCityIndex = showGoodlook ? 2 : 1;
        tvSameCity.setSelected(position == sameCityIndex);
        tvSameCity.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == sameCityIndex ? 20 : 16);
        viewSameCity.setVisibility(position == sameCityIndex ? View.VISIBLE : View.INVISIBLE);

        int likeIndex = showGoodlook ? 3 : 2;
        tvLike.setSelected(position == likeIndex);
        tvLike.setTextSize(TypedValue.COMPLEX_UNIT_SP, position == likeIndex ? 20 : 16);
        viewLike.setVisibility(position == likeIndex ? View.VISIBLE : View.INVISIBLE);

        if (showGoodlook) {
            // The view switch applies only to the goodlook and recommend pages.
            llSwitch.setVisibility(position == 1 || position == 0 ? View.VISIBLE : View.GONE);
        } else {
            llSwitch.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The answer is handled by the observer in initListener, which then builds the pages.
     */
    @Override
    public void initData() {
        mViewModel.getGoodlookShow();
    }

    /**
     * Position of the selected page; written only by the page-change callback and read when the
     * pages are built and in onRefresh.
     */
    private int currIndex = 0;
    ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // A repeat report of the stored position neither restyles nor refreshes the child
            // again.
            if (currIndex == position) return;
            currIndex = position;
            changeItem(position);
            // Selecting the first same-city page requests a location through the bridge, except
            // when AppUtils.isSpecialChannel is true.
            if (position == (showGoodlook ? 2 : 1) && !AppUtils.isSpecialChannel()) {
                LibSession.getBridge().requestBaiduLocation(getActivity());
            }
            ((RefreshInterface) fragmentList.get(position)).onRefresh();
        }
    };

    @Override
    public void onRefresh() {
        // Before the pages are built the list is empty and there is nothing to refresh.
        if (fragmentList.isEmpty()) return;
        ((RefreshInterface) fragmentList.get(currIndex)).onRefresh();
    }

    @Override
    public boolean enableLazy() {
        return false;
    }

    @Override
    public void initParam() {
    }
}
