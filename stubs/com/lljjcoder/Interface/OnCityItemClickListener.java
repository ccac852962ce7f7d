// Stand-in for the province/city picker com.lljjcoder citypickerview (not served by any registry): a list dialog instead of wheels.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

/**
 * Result of the picker.
 */
public abstract class OnCityItemClickListener {

    /**
     * district is null: the picker offers provinces and cities only.
     */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
