package com.melvotia.hcsj.model.entity;

import java.util.List;

/**
 * Holds wallet amounts and a list of withdraw options. The wallet money is a double, while each
 * option's money is text, and nothing here limits how many options can be selected.
 */
public class WalletAndWithdrawListS {
    public String ingotes;
    public double money;
    public List<WithdrawListBean> withdrawList;

    public static class WithdrawListBean {
        public int id;
        public String title;
        public int type;
        public String money;
        public boolean selected;
    }
}
