/*
 * Flat goods record with public fields and no methods, mixing int, String and untyped Object
 * fields.
 */
package com.melvotia.hcsj.model.entity;

public class RecommendGoodsS {
    /**
     * Primitive int fields default to 0 when nothing sets them, so a 0 cannot be told apart from
     * an absent value.
     */
    public int id;
    public String shopName;
    public String goodsNumber;
    public int classifyId;
    public String goodsName;
    /**
     * Prices are ints, unlike the double money fields in other entities.
     */
    public int originalPrice;
    public int currentPrice;
    public String goodsLogo;
    /**
     * Object fields have no fixed type, so check the runtime type before casting.
     */
    public Object goodsTurnPics;
    public Object goodsDetailPics;
    public String goodsSynopsis;
    public int salesNum;
    public int praiseNum;
    public int stock;
    public String goodsType;
    public int secondType;
    public int status;
    public int highSort;
    public int recSort;
    public int recommond;
    public int recommondType;
    public Object thumbnail;
    public int merchantId;
    public Object userId;
    public Object brandId;
    public Object cashPledge;
    public Object createSysUserId;
    public Object createDate;
    public Object modifySysUserId;
    public Object modifyDate;
}
