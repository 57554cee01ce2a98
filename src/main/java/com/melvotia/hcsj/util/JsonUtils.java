/*
 * Builds a flat JSON-style object string from a HashMap by concatenating each key and value, both
 * wrapped in quotes.
 */
package com.melvotia.hcsj.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JsonUtils {


    /**
     * 将HashMap转化为键值对json格式字符串
     * @param map 传递的HashMap
     * @return 返回json字符串
     */
    public static String toJsonString(HashMap map){
        //打开
        String json = "{";

        // Entries come out in the HashMap's iteration order, and values are written through
        // toString.
        for(Map.Entry entry : (Set<Map.Entry>)map.entrySet()){
            //key
            json += "\"" + entry.getKey() + "\"" + ":";

            //value
            json += "\"" + entry.getValue() + "\"" + ",";
        }

        //关闭，去掉末尾的逗号（空map时没有逗号）
        int lastComma = json.lastIndexOf(",");
        // For {a=1, b=2} the loop yields {"a":"1","b":"2", and cutting at the last comma gives
        // {"a":"1","b":"2"}; an empty map has no comma and gives {}.
        json = (lastComma < 0 ? json : json.substring(0, lastComma)) +  "}";
        return json;
    }

}
