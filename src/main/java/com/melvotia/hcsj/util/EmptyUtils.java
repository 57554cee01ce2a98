/*
 * Reports whether a value is null or has no content, checking strings, arrays of any element type,
 * collections, maps and the Android sparse containers in turn; any other non-null object counts as
 * non-empty.
 */
package com.melvotia.hcsj.util;

import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class EmptyUtils {

    /**
     * 判断对象是否为空
     * @param obj 对象
     * @return 是否为空
     */
    public static boolean isEmpty(Object obj){
        if (obj == null){//对象为空
            return true;
        }

        //字符串判断
        if (obj instanceof String && ((String) obj).length() == 0){
            // Only length 0 counts, so a string of spaces such as " " is not empty.
            return true;
        }

        //判断数组长度
        if (obj.getClass().isArray() && Array.getLength(obj) == 0){
            // Array.getLength also works for primitive arrays, so new int[0] returns true.
            return true;
        }

        //集合
        if (obj instanceof Collection && ((Collection) obj).isEmpty()){
            return true;
        }

        //map
        if (obj instanceof Map && ((Map) obj).isEmpty()){
            return true;
        }

        //SparseArray
        if (obj instanceof SparseArray && ((SparseArray) obj).size() == 0){
            return true;
        }
        if (obj instanceof SparseBooleanArray && ((SparseBooleanArray) obj).size() == 0){
            return true;
        }
        if (obj instanceof SparseIntArray && ((SparseIntArray) obj).size() == 0){
            return true;
        }

        //api18以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && obj instanceof SparseLongArray && ((SparseLongArray) obj).size() == 0){
            // Reached only on API 18 and above, because the version test comes first and
            // short-circuits before SparseLongArray, a class added in API 18, is touched.
            return true;
        }

        return false;
    }

}
