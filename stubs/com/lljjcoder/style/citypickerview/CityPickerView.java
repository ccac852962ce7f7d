// Stand-in for the province/city picker com.lljjcoder citypickerview (not served by any registry): a list dialog instead of wheels.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Province and city picker: one list dialog for the province, then one for its city.
 */
public class CityPickerView {
    private static final String BUILT_IN = "["
            + "{\"name\":\"北京市\",\"cityList\":[{\"name\":\"北京市\"}]},"
            + "{\"name\":\"上海市\",\"cityList\":[{\"name\":\"上海市\"}]},"
            + "{\"name\":\"广东省\",\"cityList\":[{\"name\":\"广州市\"},{\"name\":\"深圳市\"},{\"name\":\"珠海市\"}]},"
            + "{\"name\":\"浙江省\",\"cityList\":[{\"name\":\"杭州市\"},{\"name\":\"宁波市\"},{\"name\":\"温州市\"}]},"
            + "{\"name\":\"江苏省\",\"cityList\":[{\"name\":\"南京市\"},{\"name\":\"苏州市\"},{\"name\":\"无锡市\"}]},"
            + "{\"name\":\"四川省\",\"cityList\":[{\"name\":\"成都市\"},{\"name\":\"绵阳市\"}]}"
            + "]";

    private Context mContext;
    private List<ProvinceBean> mProvinces = new ArrayList<>();
    private OnCityItemClickListener mListener;
    private CityConfig mConfig = new CityConfig.Builder().build();

    /**
     * data is a JSON array of {"name", "cityList": [{"name"}]}; empty uses a small built-in list.
     */
    public void init(Context context, String data) {
        mContext = context;
        mProvinces = new ArrayList<>();
        try {
            JSONArray provinces = new JSONArray(TextUtils.isEmpty(data) ? BUILT_IN : data);
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                JSONArray cities = province.getJSONArray("cityList");
                List<CityBean> cityList = new ArrayList<>();
                for (int j = 0; j < cities.length(); j++) {
                    cityList.add(new CityBean(cities.getJSONObject(j).getString("name")));
                }
                mProvinces.add(new ProvinceBean(province.getString("name"), cityList));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad city data", e);
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void showCityPicker() {
        String[] names = new String[mProvinces.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = mProvinces.get(i).getPROVINCE();
            if (names[i].equals(mConfig.getDefaultProvinceName())) {
                checked = i;
            }
        }
        show(names, checked, which -> showCities(mProvinces.get(which)));
    }

    private void showCities(ProvinceBean province) {
        List<CityBean> cities = province.getCityList();
        String[] names = new String[cities.size()];
        int checked = -1;
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getCITY();
            if (names[i].equals(mConfig.getDefaultCityName())) {
                checked = i;
            }
        }
        show(names, checked, which -> {
            if (mListener != null) {
                mListener.onSelected(province, cities.get(which), null);
            }
        });
    }

    private void show(String[] names, int checked, OnPick onPick) {
        new AlertDialog.Builder(mContext)
                .setTitle(mConfig.getTitle())
                .setSingleChoiceItems(names, checked, (dialog, which) -> {
                    // A tap picks at once, with no confirm button as on the library's wheels;
                    // dismiss rather than cancel keeps onCancel from firing after a pick.
                    dialog.dismiss();
                    onPick.onPick(which);
                })
                .setNegativeButton(mConfig.getCancelText(), (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (mListener != null) {
                        mListener.onCancel();
                    }
                })
                .show();
    }

    private interface OnPick {
        void onPick(int which);
    }
}
