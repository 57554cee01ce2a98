/*
 * Flat holder of six public amount fields and no methods.
 */
package com.melvotia.hcsj.model.entity;

/**
 * All amounts are strings and need parsing before arithmetic.
 */
public class PlatformProfitS {
    public String leftNum;
    public String usedNum;
    public String todayNum;
    public String yestodayPro;
    public String singlePro;
    public String totoalPro;
}
