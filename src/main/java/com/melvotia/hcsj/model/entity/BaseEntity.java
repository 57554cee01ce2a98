/*
 * Minimal reply holder with public code and msg fields and a setter for each.
 */
package com.melvotia.hcsj.model.entity;

/**
 * 只带返回码和信息的数据
 */
public class BaseEntity {
    public int code;
    public String msg;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
