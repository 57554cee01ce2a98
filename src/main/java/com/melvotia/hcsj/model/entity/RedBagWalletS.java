/*
 * Groups wallet figures into today, yesterday and total sections, plus a list of level settings.
 * Each section is a nested class of public fields.
 */
package com.melvotia.hcsj.model.entity;

import java.util.List;

public class RedBagWalletS {
    public TodayInfoBean todayInfo;
    public TotalInfoBean totalInfo;
    public YesterdayInfoBean yestodayInfo;
    /**
     * Each entry pairs a num with a rate, both doubles.
     */
    public List<RedBagLevelConfBean> redbageLevelConf;

    /**
     * The today and yesterday sections have identical fields, both kept as text, whereas the
     * totals are numeric.
     */
    public static class TodayInfoBean {
        public String discipleProfit;
        public String discipleSonProfit;
    }

    public static class TotalInfoBean {
        public double totalNum;
        public double beautyNum;
        public double advNum;
        public int level;
        public double progressRate;
    }

    public static class YesterdayInfoBean {
        public String discipleProfit;
        public String discipleSonProfit;
    }

    public static class RedBagLevelConfBean {
        public double num;
        public double rate;
    }
}
