// Stand-in for the city picker library's CityPickerView: a dialog with a province wheel and a city
// wheel over the app's data file res/raw/citypicker_data.txt ("province:city,city,..." per line).
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final List<String> provinces = new ArrayList<>();
    private final List<String[]> cities = new ArrayList<>();

    public void init(Context context) {
        init(context, false);
    }

    public void init(Context context, boolean unused) {
        this.context = context;
        if (!provinces.isEmpty()) return;
        int id = context.getResources().getIdentifier("citypicker_data", "raw", context.getPackageName());
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(id), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                provinces.add(line.substring(0, colon));
                cities.add(line.substring(colon + 1).split(","));
            }
        } catch (IOException e) {
            throw new IllegalStateException("city data unreadable", e);
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button confirm = new Button(context);
        confirm.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1));
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        NumberPicker province = new NumberPicker(context);
        NumberPicker city = new NumberPicker(context);
        province.setDisplayedValues(provinces.toArray(new String[0]));
        province.setMinValue(0);
        province.setMaxValue(provinces.size() - 1);
        province.setValue(start(provinces, config.getDefaultProvinceName(), config.getDefaultCityName()));
        province.setOnValueChangedListener((p, old, value) -> showCities(city, value, null));
        showCities(city, province.getValue(), config.getDefaultCityName());
        wheels.addView(province);
        boolean withCity = config.getWheelType() != CityConfig.WheelType.PRO;
        if (withCity) wheels.addView(city);
        root.addView(buttons);
        root.addView(wheels);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onCancel();
        });
        // The district is always null here, even with PRO_CITY_DIS, which shows no third wheel;
        // the library shows a district wheel for that type and passes the district chosen.
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener == null) return;
            String[] names = cities.get(province.getValue());
            listener.onSelected(new ProvinceBean(provinces.get(province.getValue())),
                    withCity ? new CityBean(names[city.getValue()]) : null, null);
        });
        dialog.setContentView(root);
        if (dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private void showCities(NumberPicker city, int province, String name) {
        String[] names = cities.get(province);
        city.setDisplayedValues(null);
        city.setMinValue(0);
        city.setMaxValue(names.length - 1);
        city.setDisplayedValues(names);
        int at = 0;
        for (int i = 0; name != null && i < names.length; i++) if (names[i].startsWith(name)) at = i;
        city.setValue(at);
    }

    /** The province named, or the one holding the city named, else the first. */
    private int start(List<String> names, String province, String city) {
        for (int i = 0; i < names.size(); i++) {
            if (province != null && names.get(i).startsWith(province)) return i;
            for (String c : cities.get(i)) if (city != null && c.startsWith(city)) return i;
        }
        return 0;
    }
}
