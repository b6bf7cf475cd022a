/*
 * Converts between Java objects, maps and JSON text through fastjson, and every method checks for
 * null or blank input before parsing. The serializing methods turn a null input into "{}", while
 * the parsing methods return null for blank text. obj2Map and clone both make a round trip through
 * a JSON string, so the result holds only what fastjson writes out and is detached from the source
 * object. prettyJson is for display: it reformats JSON-object text and passes any other text back
 * unchanged.
 */
package com.zenmevio.atlib.util;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 功能描述:JSON转换工具类
 */
public class JsonUtil {

    /**
     * 把JAVA对象装换为JSON 格式的字符串
     *
     * @return String
     */
    public static String toJson(Object object) {
        // A null input gives "{}" rather than "null", so clone(null, X) ends up parsing an empty
        // object instead of returning null.
        if (object == null) {
            return "{}";
        }
        return JSON.toJSONString(object);
    }

    /**
     * 把map装换为JSON 格式的字符串
     *
     * @return String
     */
    public static String maptoJson(Map<String, Object> map) {
        if (map == null) {
            return "{}";
        }
        return JSON.toJSONString(map);
    }

    /**
     * 把 JAVABean转换成json字符串(格式化后的)
     *
     * @param object 要转换的javabean
     */
    public static String toJsonPretty(Object object) {
        if (object == null) {
            return "{}";
        }
        // The true flag asks fastjson for indented, multi-line output.
        return JSON.toJSONString(object, true);
    }

    /**
     * 从json串中取出key对应的值
     *
     * @param json 要解析的json串
     * @param key  要取值的key
     */
    public static Object getValue(String json, String key) {
        if (StrUtil.isBlank(json)) {
            return null;
        }
        Map<String, Object> jsonMap = json2Map(json);
        // An empty object, a parse result of null and a missing key all give null here, so callers
        // cannot tell these cases apart.
        if (jsonMap == null || jsonMap.size() <= 0) {
            return null;
        }
        return jsonMap.get(key);
    }

    /**
     * 把json文本转换成map类型
     *
     * @param json 要转换的内容
     */
    public static Map<String, Object> json2Map(String json) {
        if (StrUtil.isBlank(json)) {
            return null;
        }
        // Malformed text throws out of this method; of the methods here, only prettyJson catches
        // that.
        JSONObject jsonObject = JSONObject.parseObject(json);
        if (jsonObject == null) {
            return null;
        }
        // JSONObject implements Map<String, Object>, so this unchecked cast returns the parsed
        // object itself, with nested objects left as JSONObject values.
        return ((Map<String, Object>) jsonObject);
    }

    /**
     * 把json文本转换成特定类型的javabean
     *
     * @param json  要转换的内容
     * @param clazz 要转换的javabean类型
     */
    public static <T> T json2Bean(String json, Class<T> clazz) {
        // Blank text gives null, not an empty bean, so callers must null-check.
        if (StrUtil.isNotBlank(json)) {
            return JSON.parseObject(json, clazz);
        }
        return null;
    }

    /**
     * 把json文本转换成特定类型的JavaBean的集合list
     */
    public static <T> List<T> json2List(String json, Class<T> clazz) {
        if (StrUtil.isNotBlank(json)) {
            // parseArray expects the text to be a top-level JSON array.
            return JSON.parseArray(json, clazz);
        }
        return null;
    }

    /**
     * 把对象转换成map类型
     *
     * @param obj 要转换的内容
     */
    public static Map<String, Object> obj2Map(Object obj) {
        // The object is serialized and parsed again, so the map's keys are the property names
        // fastjson writes and nested beans become maps.
        String json = null;
        if (obj != null) {
            json = toJson(obj);
            return json2Map(json);
        }
        return null;
    }

    /**
     * 把map转换为javabean
     *
     * @param map
     * @param javabean 目标类型
     */
    public static Object map2obj(Map<String, Object> map, Object javabean) {
        if (map != null) {
            // javabean is cast to java.lang.reflect.Type, so the caller must pass a Class or
            // another Type, not an instance, or the cast throws ClassCastException.
            return JSON.parseObject(JSON.toJSONString(map), (Type) javabean);
        }
        return null;
    }

    /**
     * 深度复制对象
     *
     * @param src  源对象
     */
    public static <T> T clone(Object src, Class<T> clazz) {
        // Makes a deep copy by serializing and then parsing, so only the properties fastjson
        // writes are copied; clazz may differ from src's class, and matching is done by property
        // name.
        return json2Bean(toJson(src), clazz);
    }

    /**
     * json数据格式化显示
     *
     * @return String
     */
    public static String prettyJson(String body) {
        if (StrUtil.isBlank(body)) {
            // Blank input is logged and gives "" rather than null.
            LogUtil.e("json is empty");
            return "";
        }
        Object json;
        try {
            // Only text that parses as a JSON object is reformatted; plain text or anything else
            // that fails to parse is returned as it came in.
            json = JSONObject.parseObject(body);
        } catch (Exception e) {
            return body; // body不是json样式，直接返回原文本
        }
        body = JSONObject.toJSONString(
                json, true);
        return body;
    }


}
