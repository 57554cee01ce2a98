/*
 * Carries a list of history entries. Each entry is a flat record of a money operation with
 * amounts, fees, state text and timestamps.
 */
package com.melvotia.hcsj.model.entity;

import java.util.List;

public class FindHistoryS {
    public List<HistoryBean> history;

    public static class HistoryBean {
        public int id;
        public int userId;
        /**
         * money is numeric, while originMoney and transferFee are kept as text.
         */
        public double money;
        public String originMoney;
        public String transferFee;
        public String invoice;
        public int operate;
        public int withdrawId;
        public int withdrawArrive;
        public String description;
        public String withdrawStateStringName;
        public String withdrawAt;
        public String createdAt;
        public String updatedAt;
        public String moneyTitle;
    }
}
