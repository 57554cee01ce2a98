/*
 * Mutable box for one String, changed in place through its public value field.
 */
package com.melvotia.hcsj.wrapper;

/**
 * 字符串包装
 */
public class StringHolder {
    public String value;
    public StringHolder(String value) { this.value = value;}
}
