/*
 * Mutable box for one boolean that can be passed around and changed in place.
 */
package com.melvotia.hcsj.wrapper;

/**
 * Boolean包装
 */
public class BooleanHolder {
    public boolean flag;

    public BooleanHolder(boolean flag) { this.flag = flag;}
}
