/*
 * A screen for editing a saved filter of age range, occupations and location, and then saving it.
 * initView wires the age slider and the occupation grid and restores any filter JSON held by
 * UserManager. initData takes the location from the last known position or falls back to 全国. Save
 * rebuilds a ShaiXuanBean from the two age labels, the adapter's job selection and the chosen city
 * and province, stores it as JSON, posts it on LiveEventBus and closes. The labels, not the
 * slider, are what gets saved, so they must hold integer text when save is tapped or parseInt
 * throws.
 */
package com.template.module.home.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.template.base.module.model.bean.ShaiXuanBean;
import com.template.lib.common.base.BaseMvvmActivity;
import com.template.lib.common.utils.GsonUtils;
import com.template.lib.net.event.LocationEvent;
import com.template.lib.net.manager.UserManager;
import com.template.module.home.R;
import com.template.module.home.ui.adpter.OccupationAdapter;
import com.template.module.home.vm.MainViewModel;

import io.apptik.widget.MultiSlider;

import java.util.ArrayList;

public class ShaiXuanActivity extends BaseMvvmActivity {
    private MainViewModel mViewModel;

    private final CityPickerView mPicker = new CityPickerView();
    private String city;
    private String province;


    private RecyclerView rcJob;
    private TextView tvCity;
    private OccupationAdapter adapter;
    private TextView tvAgeStart, tvAgeEnd;


    private ShaiXuanBean shaiXuan;


    @Override
    public int layoutId() {
        return R.layout.activity_shaixuan;
    }

    @Override
    public void initVM() {
        mViewModel = new MainViewModel();
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvCity = findViewById(R.id.tvCity);
        tvAgeStart = findViewById(R.id.tvAge1);
        tvAgeEnd = findViewById(R.id.tvAge2);

        rcJob = findViewById(R.id.rcJob);
        // With 40 columns, a name longer than two characters takes 15 and a shorter one takes 10.
        // A row therefore fits four short names (4×10) or two long and one short (15+15+10).
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 40);
        rcJob.setLayoutManager(gridLayoutManager);
        // items with longer names take a wider span
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // adapter is assigned further down in this method; the lookup reads it only when
                // the grid lays out.
                if (adapter.getItem(position).length() > 2) {
                    return 15;
                } else {
                    return 10;
                }

            }
        });


        MultiSlider bubbleSeekBar = findViewById(R.id.bubble_bar);
        bubbleSeekBar.setOnThumbValueChangeListener(new MultiSlider.OnThumbValueChangeListener() {
            @Override
            public void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int thumbIndex, int value) {
                // Thumb 0 is the lower bound and thumb 1 the upper; each copies its value into its
                // own label, which the save handler later parses.
                if (thumbIndex == 0) {
                    tvAgeStart.setText(String.valueOf(value));
                } else {
                    tvAgeEnd.setText(String.valueOf(value));
                }
            }
        });


        // After setNewData replaces the items, the saved jobs are applied again so the selection
        // matches the loaded list. adapter and shaiXuan are fields read when the callback runs,
        // not when it is registered.
        mViewModel.getAllSectorList(t -> {
            if (t.isSuccess()) {
                adapter.setNewData(t.getData());
                if (shaiXuan != null) {
                    adapter.setDefault(shaiXuan.getJobs());
                }
            }
            return null;
        }, t -> null);

        ArrayList<String> arrayList = new ArrayList<>();
        adapter = new OccupationAdapter(arrayList);
        rcJob.setAdapter(adapter);
        adapter.setOnActionChangeListener((position, selected) -> {

        });


        String filter = UserManager.INSTANCE.getFilter();
        if (!TextUtils.isEmpty(filter)) {
            shaiXuan = GsonUtils.fromLocalJson(filter, ShaiXuanBean.class);
            int startAge = shaiXuan.getStartAge();
            int endAge = shaiXuan.getEndAge();
            // The labels show the stored ages unchanged; only the thumb positions are shifted
            // below.
            tvAgeStart.setText(startAge + "");
            tvAgeEnd.setText(endAge + "");
            // Any start age under 21 other than 18 is placed two higher (19 goes to 21). Any end
            // age over 56 other than 60 is placed two lower (58 goes to 56).
            if (startAge < 21 && startAge != 18) {
                startAge += 2;
            }
            if (endAge > 56 && endAge != 60) {
                endAge -= 2;
            }

            bubbleSeekBar.getThumb(0).setValue(startAge);
            bubbleSeekBar.getThumb(1).setValue(endAge);

            adapter.setDefault(shaiXuan.getJobs());
            city = shaiXuan.getCity();
            province = shaiXuan.getProvince();
        } else {
            // Without a saved filter, city and province stay unset here and the thumbs go to 18
            // and 60.
            bubbleSeekBar.getThumb(0).setValue(18);
            bubbleSeekBar.getThumb(1).setValue(60);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.layoutSelect).setOnClickListener(v -> cityShow());
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvSave).setOnClickListener(v -> {
            ShaiXuanBean shaiXuan = new ShaiXuanBean(
                    Integer.parseInt(tvAgeStart.getText().toString()),
                    Integer.parseInt(tvAgeEnd.getText().toString()), city, province);
            // Jobs are set only when the adapter returns non-empty text; otherwise the bean keeps
            // whatever its constructor gave it.
            if (!TextUtils.isEmpty(adapter.getJobs())) {
                shaiXuan.setJobs(adapter.getJobs());
            }
            // Stored as JSON so initView can restore it next time, and posted so subscribers to
            // ShaiXuanBean get the new filter.
            UserManager.INSTANCE.saveFilter(GsonUtils.toJson(shaiXuan));
            LiveEventBus.get(ShaiXuanBean.class).post(shaiXuan);

            finish();
        });
    }

    @Override
    public void initData() {
        mPicker.init(this);
        if (UserManager.INSTANCE.getLastLoc() != null) {
            LocationEvent locationEvent = UserManager.INSTANCE.getLastLoc();
            // replace removes every 市 in the name, as onSelected does, so both paths store city
            // names in the same form.
            city = locationEvent.getCity().replace("市", "");
            province = locationEvent.getProvince();
            tvCity.setText(province + "  " + city);
            // PRO_CITY shows only province and city wheels, and the picker opens at the last known
            // city.
            CityConfig cityConfig = new CityConfig.Builder().setCityWheelType(CityConfig.WheelType.PRO_CITY).city(city).build();
            mPicker.setConfig(cityConfig);
        } else {
            CityConfig cityConfig = new CityConfig.Builder().setCityWheelType(CityConfig.WheelType.PRO_CITY).province("全国").build();
            mPicker.setConfig(cityConfig);
        }
        // When neither the saved filter nor a location supplied a value, both fall back to 全国, so
        // the label and a later save get that instead of an empty or null name.
        if (TextUtils.isEmpty(province)) {
            province = "全国";
        }
        if (TextUtils.isEmpty(city)) {
            city = "全国";
        }
        tvCity.setText(province + "  " + city);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .fitsSystemWindows(true)
                .autoDarkModeEnable(true)
                .init();
    }

    private void cityShow() {
        //监听选择点
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                ShaiXuanActivity.this.city = city.getName().replace("市", "");
                ShaiXuanActivity.this.province = province.getName();
                tvCity.setText(ShaiXuanActivity.this.province + "  " + ShaiXuanActivity.this.city);
            }

            @Override
            public void onCancel() {
                // Cancelling leaves city and province as they were.
                ToastUtils.showLongToast(ShaiXuanActivity.this, "已取消");
            }
        });

        //显示
        mPicker.showCityPicker();
    }


}
