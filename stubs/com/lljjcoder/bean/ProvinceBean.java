// Stand-in for the province/city picker com.lljjcoder citypickerview (not served by any registry): a list dialog instead of wheels.
package com.lljjcoder.bean;

import java.util.List;

/**
 * A province with its cities.
 */
public class ProvinceBean {
    private final String name;
    private final List<CityBean> cityList;

    public ProvinceBean(String name, List<CityBean> cityList) {
        this.name = name;
        this.cityList = cityList;
    }

    public String getPROVINCE() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
