/*
 * Runs a three-tab message screen: a ViewPager holding two SquareTrendsFragment pages and one
 * SquareNoticeFragment page, under a row of three tab headers. Tab taps and page swipes both go
 * through changeItem, which restyles the headers so the chosen tab has the larger, darker label
 * and the only visible indicator. A tap also moves the pager, while a swipe only restyles, because
 * the pager has already moved. The listeners in initListener use the views that initView looks up,
 * so they rely on initView having filled those fields first.
 */
package com.template.module.community.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.template.lib.common.base.BaseFragment;
import com.template.lib.common.base.BaseMvvmActivity;
import com.template.module.community.R;
import com.template.module.community.ui.fragment.SquareNoticeFragment;
import com.template.module.community.ui.fragment.SquareTrendsFragment;

import java.util.ArrayList;
import java.util.List;

public class SquareMsgActivity extends BaseMvvmActivity {

    /**
     * Starts the screen with a plain Intent that carries no extras; nothing here reads Intent
     * data.
     */
    public static void startActivity(Context context){context.startActivity(new Intent(context,SquareMsgActivity.class));}

    /**
     * List order is the page order: indexes 0, 1 and 2 match the Interact, Trends and Notice
     * headers and the page numbers passed to changeItem.
     */
    List<BaseFragment>fragmentList=new ArrayList<>();

   RelativeLayout layoutInteract;
   View viewInteract;
   TextView tvInteract;
   RelativeLayout layoutTrends;
   View viewTrends;
   TextView tvTrends;
   RelativeLayout layoutNotice;
   View viewNotice;
   TextView tvNotice;
    ViewPager viewPager;

    @Override
    public int layoutId() {
        return R.layout.activity_square_msg;
    }
    @Override
    public void initVM() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        layoutInteract=findViewById(R.id.layoutInteract);
        viewInteract=findViewById(R.id.viewInteract);
        tvInteract=findViewById(R.id.tvInteract);
        layoutTrends=findViewById(R.id.layoutTrends);
        viewTrends=findViewById(R.id.viewTrends);
        tvTrends=findViewById(R.id.tvTrends);
        layoutNotice=findViewById(R.id.layoutNotice);
        viewNotice=findViewById(R.id.viewNotice);
        tvNotice=findViewById(R.id.tvNotice);

        // The same fragment class serves the first two pages; only the boolean "isTrends"
        // argument, false here and true for the second page, tells them apart.
        SquareTrendsFragment f1=new SquareTrendsFragment();
        Bundle b1=new Bundle();
        b1.putBoolean("isTrends",false);
        f1.setArguments(b1);

        SquareTrendsFragment f2=new SquareTrendsFragment();
        Bundle b2=new Bundle();
        b2.putBoolean("isTrends",true);
        f2.setArguments(b2);

        fragmentList.add(f1);
        fragmentList.add(f2);
        fragmentList.add(new SquareNoticeFragment());





        viewPager=findViewById(R.id.viewPager);

        // The adapter hands back the instances already built in fragmentList instead of creating
        // pages on demand, and its count follows the list size, 3 here.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {

                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

        });

        viewPager.setCurrentItem(0);
        // The limit equals the page count (3), so from any page the other two stay within the
        // offscreen range and are not destroyed when swiping.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Passes false because the pager is already on this position, so only the headers
                // need restyling.
                changeItem(position,false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initListener() {

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layoutInteract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Header taps pass true so changeItem also moves the pager; the index must match
                // the page's slot in fragmentList.
                changeItem(0,true);
            }
        });
        layoutTrends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeItem(1,true);
            }
        });

        layoutNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeItem(2,true);
            }
        });
    }


    /**
     * Example for page 1: the Trends label becomes 20sp in color_222222, the other two become 16sp
     * in color_676777, and only viewTrends is shown. INVISIBLE rather than GONE keeps each
     * indicator's space, so the header row does not shift. A page outside 0 to 2 changes no
     * styling but still reaches setCurrentItem when isSetCur is true.
     */
    private void changeItem(int page,boolean isSetCur){
        if(page==0){
            tvInteract.setTextSize(TypedValue.COMPLEX_UNIT_SP,20f);
            tvTrends.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
            tvNotice.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);

            tvInteract.setTextColor(getResources().getColor(R.color.color_222222));
            tvTrends.setTextColor(getResources().getColor(R.color.color_676777));
            tvNotice.setTextColor(getResources().getColor(R.color.color_676777));

            viewInteract.setVisibility(View.VISIBLE);
            viewTrends.setVisibility(View.INVISIBLE);
            viewNotice.setVisibility(View.INVISIBLE);


        }else if(page==1){
            tvInteract.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
            tvTrends.setTextSize(TypedValue.COMPLEX_UNIT_SP,20f);
            tvNotice.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);

            tvInteract.setTextColor(getResources().getColor(R.color.color_676777));
            tvTrends.setTextColor(getResources().getColor(R.color.color_222222));
            tvNotice.setTextColor(getResources().getColor(R.color.color_676777));
            viewInteract.setVisibility(View.INVISIBLE);
            viewTrends.setVisibility(View.VISIBLE);
            viewNotice.setVisibility(View.INVISIBLE);

        }else if(page==2){
            tvInteract.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
            tvTrends.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
            tvNotice.setTextSize(TypedValue.COMPLEX_UNIT_SP,20f);

            tvInteract.setTextColor(getResources().getColor(R.color.color_676777));
            tvTrends.setTextColor(getResources().getColor(R.color.color_676777));
            tvNotice.setTextColor(getResources().getColor(R.color.color_222222));

            viewInteract.setVisibility(View.INVISIBLE);
            viewTrends.setVisibility(View.INVISIBLE);
            viewNotice.setVisibility(View.VISIBLE);

        }

        if(isSetCur)
            viewPager.setCurrentItem(page);
    }
    @Override
    public void initData() {



    }


    @Override
    public void initParam() {

    }

    @Override
    public void initImmersionBar() {

        // Status and navigation bars both use base_color_bar; fitsSystemWindows keeps the content
        // clear of the bars, and autoDarkModeEnable lets the bar icon colour follow the bar
        // colour.
        ImmersionBar.with(this)
                .statusBarColor(R.color.base_color_bar)
                .navigationBarColor(R.color.base_color_bar)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .init();
    }
}
