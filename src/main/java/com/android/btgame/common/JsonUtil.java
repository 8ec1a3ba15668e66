/*
 * Thin static wrappers over fastjson's JSON class. The parse methods turn any runtime exception
 * into null, so callers check for null rather than catch.
 */
package com.android.btgame.common;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON to and from objects, with fastjson. Text that does not parse gives null.
 */
public class JsonUtil {

    public static <T> T parseObject(String json, Class<T> type) {
        try {
            return JSON.parseObject(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> type) {
        try {
            return JSON.parseArray(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object object) {
        // Not wrapped, so a failure to serialize reaches the caller as an exception.
        return JSON.toJSONString(object);
    }
}
