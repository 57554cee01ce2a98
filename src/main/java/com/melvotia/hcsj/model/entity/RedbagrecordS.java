/*
 * Holds one row per day: the day as text plus four double profit figures.
 */
package com.melvotia.hcsj.model.entity;

import java.util.List;

public class RedbagrecordS {
    public List<ListBean> list;

    public static class ListBean {
        public String day;
        public double brDiscipleProfit;
        public double brDiscipleSonProfit;
        public double advDiscipleProfit;
        public double advDiscipleSonProfit;
    }
}
