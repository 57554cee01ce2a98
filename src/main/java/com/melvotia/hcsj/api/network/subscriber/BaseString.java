/*
 * Holds a loosely typed response body that Gson fills: string and list each take whichever of
 * their listed JSON keys appear, and the remaining fields map by their own names.
 */
package com.melvotia.hcsj.api.network.subscriber;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseString {
    @SerializedName(value = "string", alternate = {"datas", "token", "url", "id", "filePath", "outerUrl","alipay","image","money","redPacket","ingotes"})
    public String string;
    @SerializedName(value = "list", alternate = {"jobList", "loopRedPacketQuickMessage"})
    public List list;
    public int shareCount;

    /**
     * 师父码
     */
    public String invCode;

    /**
     * 对方师徒码
     */
    public String invCodeInTheInvCode;

    /**
     * 是否有邀请码
     */
    public boolean hasInvCode;

    /**
     * 是否绑定了手机号
     */
    public boolean hasPhone;

    /**
     * 徒弟金币
     */
    public int discipleIngotes;

    /**
     * 徒孙徒弟金币
     */
    public int discipleSonIngotes;

    public String bucketName;

    public String endpoint;

    /**
     * 三方推广链接id
     */
    public String thirdPartyUrlId;

    /**
     * 刷新token
     */
    public String refreshToken;

    public String imToken;
}
