// Stand-in for the province/city picker com.lljjcoder citypickerview (not served by any registry): a list dialog instead of wheels.
package com.lljjcoder.bean;

/**
 * A district; the stand-in offers none.
 */
public class DistrictBean {
}
