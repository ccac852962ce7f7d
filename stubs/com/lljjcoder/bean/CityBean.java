// Stand-in for the province/city picker com.lljjcoder citypickerview (not served by any registry): a list dialog instead of wheels.
package com.lljjcoder.bean;

/**
 * A city.
 */
public class CityBean {
    private final String name;

    public CityBean(String name) {
        this.name = name;
    }

    public String getCITY() {
        return name;
    }
}
