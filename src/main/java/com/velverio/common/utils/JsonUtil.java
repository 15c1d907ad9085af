/*
 * Wraps fastjson and org.json to convert between JSON text and beans, lists, lists of maps, and
 * single string or int fields. The helpers differ in how they handle bad input.
 */
package com.velverio.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JsonUtil {

    /**
     * json字符串转化为实体对象
     *
     * @param jsonString -json 字符串
     * @param clazz      -字符串对应类
     * @return -对应类的实例
     */
    public static <T> T getJsonToBean(String jsonString, Class<T> clazz) {
        if (jsonString == null) {
            return null;
        }
        // Only null input is caught here; a parse error from fastjson reaches the caller.
        return JSON.parseObject(jsonString, clazz);
    }

    /**
     * 将实体对象转换成String类型的json格式
     */
    public static String getBeanToJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * json转成list
     */
    public static <T> List<T> getJsonToList(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        // The list stays null when parsing throws, so a null result means either null input or
        // malformed JSON.
        List<T> list = null;
        try {
            list = JSON.parseArray(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 将json字符串转换成list,map
     */
    public static List<Map<String, Object>> getJsonToListMap(String jsonString) {
        if (jsonString == null) {
            return null;
        }
        // The anonymous TypeReference keeps the generic type List<Map<String,Object>> at runtime.
        // Parse errors are not caught.
        return JSON.parseObject(jsonString,
                new TypeReference<List<Map<String, Object>>>() {
                });
    }

    /**
     * 得到json字符串里的字符串
     */
    public static String getString(String json, String key) {
        String value = null;
        try {
            // This uses org.json, not fastjson. Null or invalid text and a missing key all throw,
            // are caught, and give null.
            JSONObject object = new JSONObject(json);
            value = object.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * 得到json字符串里的Int
     */
    public static int getInt(String json, String key) {
        // The method returns 0 both for a stored zero and for any failure, so callers cannot tell
        // the two apart.
        int value = 0;
        try {
            JSONObject object = new JSONObject(json);
            value = object.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
