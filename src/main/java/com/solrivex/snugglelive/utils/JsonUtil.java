/*
 * Static wrappers around fastjson's parseObject and parseArray that map JSON text to one object,
 * or to a list, of the given class.
 */
package com.solrivex.snugglelive.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class JsonUtil {

    private JsonUtil() {
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSONObject.parseObject(text, clazz);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        return JSONArray.parseArray(text, clazz);
    }
}
